// Stand-in for the Tencent ad SDK's install starter.
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class t {
    private static final t INSTANCE = new t();

    public static t a() {
        return INSTANCE;
    }

    /** Runs d.a(isAsk) on the main thread; isAsk: the system will ask the user before installing. */
    public void c(final d d) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context ctx = com.qq.e.comm.plugin.a0.a_2.d().a();
                d.a(Build.VERSION.SDK_INT >= 26 && !ctx.getPackageManager().canRequestPackageInstalls());
            }
        });
    }

    public interface d {
        void a(boolean isAsk);
    }
}
