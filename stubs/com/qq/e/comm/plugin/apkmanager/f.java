// Stand-in for the Tencent ad SDK's install reminder.
package com.qq.e.comm.plugin.apkmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    /** Once, after 30 s on the main thread, calls retry.a() if the trace code is still awaited. */
    public void a(File apk, final String trace, boolean isUseExCallback, final d retry) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (p.h.c.c(trace)) {
                    retry.a();
                }
            }
        }, 30000);
    }

    public interface d {
        void a();
    }
}
