// Stand-in for Xiaomi's game-center SDK pay listener.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    /** 0 paid, -18003 unpaid, -18004 cancelled. */
    void finishPayProcess(int code);
}
