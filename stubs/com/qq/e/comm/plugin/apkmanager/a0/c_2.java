// Stand-in for the Tencent ad SDK's install settings.
package com.qq.e.comm.plugin.apkmanager.a0;

public final class c_2 {
    private static boolean returnResult;

    /** Turns on asking the installer for a result (off by default). */
    public static void a(boolean on) {
        returnResult = on;
    }

    public static boolean h() {
        return returnResult;
    }
}
