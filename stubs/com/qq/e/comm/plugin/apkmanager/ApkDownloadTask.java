// Stand-in for the Tencent ad SDK's downloaded-app task.
package com.qq.e.comm.plugin.apkmanager;

public class ApkDownloadTask {
    private final String pkg;
    private final String apkPath;
    private final boolean bySdk;

    public ApkDownloadTask(String pkg, String apkPath, boolean bySdk) {
        this.pkg = pkg;
        this.apkPath = apkPath;
        this.bySdk = bySdk;
    }

    public String m() {
        return pkg;
    }

    public String e() {
        return apkPath;
    }

    public boolean s() {
        return bySdk;
    }

    /** The trace code: the package name here, so the package-added receiver finds the callback. */
    public String o() {
        return pkg;
    }
}
