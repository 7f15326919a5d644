// Stand-in for the Tencent ad SDK's installed-version check.
package com.qq.e.comm.plugin.apkmanager.w;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class a_2 {
    private final PackageManager pm;

    private a_2(Context ctx) {
        pm = ctx.getPackageManager();
    }

    public static a_2 a(Context ctx) {
        return new a_2(ctx);
    }

    /** True when pkg is installed at the APK's version or newer; an unreadable APK counts as not newer. */
    public boolean b(File apk, String pkg) {
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), 0);
        return archive == null || installed.versionCode >= archive.versionCode;
    }
}
