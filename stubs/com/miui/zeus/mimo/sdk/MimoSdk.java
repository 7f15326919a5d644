// Stand-in for Xiaomi's Mimo ad SDK entry point (the real ad SDK can't be had here).
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Keeps the app context; init reports on the main thread after the call returns. */
public class MimoSdk {

    private static Context appContext;
    private static boolean debugOn;
    private static boolean stagingOn;

    public interface InitCallback {
        void success();

        void fail(int code, String errorMessage);
    }

    public static void init(Context context, final InitCallback callback) {
        final Context app = context == null ? null : context.getApplicationContext();
        appContext = app;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (app == null) {
                    callback.fail(-1, "no context");
                } else {
                    callback.success();
                }
            }
        });
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return appContext;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setStagingOn(boolean on) {
        stagingOn = on;
    }
}
