// Stand-in for Xiaomi's game-center SDK exit listener (the SDK's own spelling).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    /** 10001 exit, 10002 cancelled. */
    void onExit(int code);
}
