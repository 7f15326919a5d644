// Stand-in for the Tencent ad SDK's download notifier.
package com.qq.e.comm.plugin.apkmanager.z;

import android.app.NotificationManager;
import android.content.Context;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    /** Cancels the download notification, posted with the trace code as its tag. */
    public void a(String trace) {
        Context ctx = com.qq.e.comm.plugin.a0.a_2.d().a();
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(trace, 0);
    }
}
