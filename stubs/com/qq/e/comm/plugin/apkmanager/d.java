// Stand-in for the Tencent ad SDK's installed-package check.
package com.qq.e.comm.plugin.apkmanager;

import android.content.pm.PackageManager;

public final class d {
    private final b_2 listener;

    public d(b_2 listener) {
        this.listener = listener;
    }

    /** Calls listener.b(trace) at once when that package is installed already. */
    public void a(String trace) {
        try {
            com.qq.e.comm.plugin.a0.a_2.d().a().getPackageManager().getPackageInfo(trace, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        listener.b(trace);
    }

    public interface b_2 {
        void b(String trace);
    }
}
