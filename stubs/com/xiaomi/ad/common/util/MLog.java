// Stand-in for Xiaomi ad mediation's log helper (the mediation can't be had here).
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {

    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
