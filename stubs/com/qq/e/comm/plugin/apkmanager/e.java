// Stand-in for the Tencent ad SDK's APK installer interface.
package com.qq.e.comm.plugin.apkmanager;

import java.io.File;

public interface e {
    void a(a_2 callback);
    void a(File apkFile);
    void a(File apkFile, boolean isUseExCallback);

    /** Install outcome callback: code 0 = installed, 1 = the installer could not start. */
    interface a_2 {
        boolean a();
        void a(int code, String msg, boolean showWindow);
    }
}
