// Stand-in for the Tencent ad SDK's global state: holds the app context.
package com.qq.e.comm.plugin.a0;

import android.content.Context;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;

    public static a_2 d() {
        return INSTANCE;
    }

    /** Set once by the host at SDK start, before the installer is used. */
    public void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public Context a() {
        return context;
    }
}
