// Stand-in for the Tencent ad SDK's app status watcher.
package com.qq.e.comm.plugin.apkmanager.x;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;

public final class a_2 {
    private final Context ctx;
    private final ApkDownloadTask task;
    private b_2 listener;

    public a_2(Context ctx, ApkDownloadTask task) {
        this.ctx = ctx;
        this.task = task;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Tells the listener when the task's package is installed. */
    public void b() {
        try {
            ctx.getPackageManager().getPackageInfo(task.m(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        listener.a();
    }
}
