// Stand-in for the Tencent ad SDK's install event reporter: logs each event.
package com.qq.e.comm.plugin.apkmanager;

import android.util.Log;

public final class g {
    private static final String TAG = "GDTInstall";

    public static void a(int event, String trace, ApkDownloadTask task) {
        Log.d(TAG, event + " " + trace);
    }

    public static void a(int event, String trace, ApkDownloadTask task, int value) {
        Log.d(TAG, event + " " + trace + " " + value);
    }

    public static void c(String trace, int state) {
        Log.d(TAG, "start " + trace + " " + state);
    }

    public static void d(String trace, int state) {
        Log.d(TAG, "installer " + trace + " " + state);
    }

    /** A waiting install callback; hands both calls on (task and trace aren't needed here). */
    public static class a_2 implements e.a_2 {
        private final e.a_2 callback;

        public a_2(ApkDownloadTask task, String trace, e.a_2 callback) {
            this.callback = callback;
        }

        @Override
        public boolean a() {
            return callback.a();
        }

        @Override
        public void a(int code, String msg, boolean showWindow) {
            callback.a(code, msg, showWindow);
        }
    }
}
