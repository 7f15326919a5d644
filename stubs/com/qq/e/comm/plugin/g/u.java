// Stand-in for the Tencent ad SDK's app-open helper.
package com.qq.e.comm.plugin.g;

import android.content.Context;
import android.content.Intent;

public final class u {
    /** The launch intent of the installed app (trace = package here), null where it has none. */
    public static Intent a(Context ctx, String trace, String apkPath) {
        return ctx.getPackageManager().getLaunchIntentForPackage(trace);
    }
}
