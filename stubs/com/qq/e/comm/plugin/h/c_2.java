// Stand-in for the Tencent ad SDK's file Uri helper.
package com.qq.e.comm.plugin.h;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class c_2 {
    public static Uri a(Context ctx, File file) {
        return Uri.fromFile(file);
    }
}
