// Stand-in for the Tencent ad SDK's install trace manager.
package com.qq.e.comm.plugin.apkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class h {
    private final a_2 listener;

    public h(a_2 listener) {
        this.listener = listener;
    }

    /** Watches for added packages and tells the listener about awaited ones. */
    public void a(Context ctx) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String pkg = intent.getData().getSchemeSpecificPart();
                if (listener.c(pkg)) {
                    listener.a(pkg);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(r, filter);
        }
    }

    public interface a_2 {
        boolean c(String pkg);
        void a(String pkg);
    }
}
