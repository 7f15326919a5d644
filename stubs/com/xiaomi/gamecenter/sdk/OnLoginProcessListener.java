// Stand-in for Xiaomi's game-center SDK login listener.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** 0 with the account, -12 cancelled (account null). */
    void finishLoginProcess(int code, MiAccountInfo account);
}
