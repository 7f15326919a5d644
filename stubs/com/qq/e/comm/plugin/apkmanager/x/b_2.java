// Stand-in for the Tencent ad SDK's installed-app opener.
package com.qq.e.comm.plugin.apkmanager.x;

import android.content.Context;
import android.content.Intent;

import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;

public final class b_2 {
    private final Intent intent;
    private final Context ctx;

    public b_2(Intent intent, ApkDownloadTask task, Context ctx) {
        this.intent = intent;
        this.ctx = ctx;
    }

    /** Told the app is installed: opens it. */
    public void a() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
