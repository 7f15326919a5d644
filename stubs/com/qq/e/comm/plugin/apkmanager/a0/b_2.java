// Stand-in for the Tencent ad SDK's install stats reporter: logs each call.
package com.qq.e.comm.plugin.apkmanager.a0;

import android.util.Log;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;

public final class b_2 {
    private static final String TAG = "GDTStats";

    public static void a(int event, ApkDownloadTask task, String trace, long time, int value) {
        Log.d(TAG, event + " " + trace + " " + time + " " + value);
    }

    public static void b(String trace, long time) {
        Log.d(TAG, "installer " + trace + " " + time);
    }

    public static void b(int event, ApkDownloadTask task, String trace, int value) {
        Log.d(TAG, event + " " + trace + " " + value);
    }
}
