/*
 * Launches the system installer for a downloaded APK and tracks the result through event reports.
 * Every install entry point goes through the private a(File, i), which returns at once with no
 * callback when no download task was given. When w.a_2 reports the file as already handled, that
 * path reports success without showing the installer. Otherwise it waits for t's callback and
 * starts an ACTION_VIEW intent. On success, a(boolean) registers the field e with the singleton h
 * under the task's trace code. When h later reports that trace code, e runs the post-install step
 * on the task and forwards code 0 to the external callback c.
 */
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class p implements e {

    public final ApkDownloadTask b;
    public final String d;
    public e.a_2 c;
    public final Context a;

    /**
     * Registered with h after a successful install launch. Code 0 triggers a(ApkDownloadTask) and
     * event 4001011 before forwarding; any code is forwarded to c when c is set.
     */
    public e.a_2 e = new e.a_2() {
        @Override
        public boolean a() {
            return false;
        }

        @Override
        public void a(int code, String msg, boolean showWindow) {
            if (code == 0) {
                p.this.a(p.this.b);
                com.qq.e.comm.plugin.apkmanager.a0.b_2.a(4001011, p.this.b, p.this.d, System.currentTimeMillis(), 1);
            }
            if (p.this.c != null) {
                p.this.c.a(code, msg, showWindow);
            }

        }
    };

    public p(Context context, ApkDownloadTask downloadTask) {
        this.a = context.getApplicationContext();
        this.b = downloadTask;
        this.d = downloadTask.o();
    }

    /**
     * With no task, b stays null, so both install entry points do nothing beyond the logging and
     * never call c.
     */
    public p(Context context, String traceCode) {
        this.a = context.getApplicationContext();
        this.d = traceCode;
        this.b = null;
    }

    @Override
    public void a(e.a_2 callback) {
        this.c = callback;
    }

    @Override
    public void a(final File apkFile) {
        a(apkFile, new i() {
            @Override
            public void a(boolean flag) {
                p.this.a(flag);
            }
        });
    }

    private void a(final File apkFile, final i resultCallback) {
        // The guard runs before any callback is built, so the result callback is never called for
        // a task-less instance.
        if (b == null) {
            return;
        }
        final i resultCallback1 = new i() {

            @Override
            public void a(boolean result) {
                if (resultCallback != null) {
                    resultCallback.a(result);
                }
                if (result) {
                    g.a(1100905, p.this.d, p.this.b);
                }
            }
        };

        // The shortcut path: status 2 is logged and success is reported without starting an
        // installer.
        if (com.qq.e.comm.plugin.apkmanager.w.a_2.a(a).b(apkFile, b.m())) {
            g.d(d, 2);
            resultCallback1.a(true);
            return ;
        }

        t.a().c(new t.d() {
            @Override
            public void a(boolean isAsk) {
                // Install status: 3 when t reports isAsk, 1 otherwise, and 2 for the shortcut path
                // above.
                g.d(p.this.d, isAsk ? 3 : 1);
                boolean result = p.this.b(apkFile);
                resultCallback1.a(result);
            }
        });
    }

    /**
     * Success registers e with h so the install completion can be picked up later; failure tells c
     * at once with code 1.
     */
    private void a(boolean result) {
        if (result) {
            h.c
                    .a(e, b);
        } else {
            if (c != null) {
                c.a(1, "", false);
            }
        }
    }

    @Override
    public void a(final File apkFile, final boolean isUseExCallback) {
        int state;
        // State logged: 10 when the task's s() is true, else 1 for the external-callback variant
        // and 2 otherwise.
        if (b != null && b.s()) {
            state = 10;
        } else {
            state = isUseExCallback?1:2;
        }
        g.c(d, state);
        a(apkFile, new i() {
            @Override
            public void a(boolean result) {
                p.this.a(result);
                if (result) {
                    p.this.b(apkFile, isUseExCallback);
                }

            }
        });
    }

    private void b(final File apkFile, boolean isUseExCallback) {
        f.a().a(apkFile, d, isUseExCallback, new f.d() {
            @Override
            public void a() {
                // The retry passes a null result callback, so it only logs 1100905 on success and
                // neither registers with h nor retries again.
                p.this.a(apkFile, null);
            }
        });
    }

    private void a(ApkDownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        // Uses the context from a0.a_2 rather than the field a.
        Context c = com.qq.e.comm.plugin.a0.a_2.d().a();
        String downloadedApkPath = downloadTask.e();
        Intent installIntent = com.qq.e.comm.plugin.g.u
                .a(c, downloadTask.o(), downloadedApkPath);
        if (installIntent == null) {
            return;
        }
        com.qq.e.comm.plugin.apkmanager.x.a_2 downloader = new com.qq.e.comm.plugin.apkmanager.x.a_2(c, downloadTask);
        com.qq.e.comm.plugin.apkmanager.x.b_2 appStatus = new com.qq.e.comm.plugin.apkmanager.x.b_2(installIntent, downloadTask, c);
        downloader.a(appStatus);
        downloader.b();
    }

    private void a() {
        // Logs 1100920 with 1 from c(), 3 from a(), and 2 when m reports no permission.
        boolean hasPermission = com.qq.e.comm.plugin.util.m.a().a(new com.qq.e.comm.plugin.util.m.i() {

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean c() {
                g.a(1100920, p.this.d, p.this.b, 1);
                return true;
            }

            @Override
            public void a() {
                g.a(1100920, p.this.d, p.this.b, 3);
            }
        });
        if (!hasPermission) {
            g.a(1100920, d, b, 2);
        }

    }

    public boolean b(File apkFile) {
        a();
        com.qq.e.comm.plugin.apkmanager.a0.b_2.b(d, System.currentTimeMillis());
        com.qq.e.comm.plugin.apkmanager.a0.b_2.b(4001010, b, d, 1);
        Intent intent = a(a, apkFile);
        // a() and both stat calls above have already run, so they are recorded even when no
        // activity resolves and this returns false.
        ResolveInfo resolveInfo = a.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null) {
            a.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private Intent a(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri = com.qq.e.comm.plugin.h.c_2.a(context, apkFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the intent is started from the application context held in
        // a.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (com.qq.e.comm.plugin.apkmanager.a0.c_2.h()) {
            intent.putExtra("android.intent.extra.RETURN_RESULT", true);
        }
        return intent;
    }

    public interface i {
        void a(boolean result);
    }

    // Keeps install callbacks by package and notifies them once the package has been installed
    public static final class h implements d.b_2, com.qq.e.comm.plugin.apkmanager.h.a_2 {

        public static final h c = new h();

        public d b;

        /**
         * Keyed by trace code. A second registration for the same code replaces the first
         * callback.
         */
        public ConcurrentHashMap<String, e.a_2> a = new ConcurrentHashMap<>();

        public h() {
            com.qq.e.comm.plugin.apkmanager.h traceManager = new com.qq.e.comm.plugin.apkmanager.h(
                    this);
            traceManager.a(com.qq.e.comm.plugin.a0.a_2.d().a());
            b = new d(this);
        }

        public void a(e.a_2 callback, ApkDownloadTask downloadTask) {
            if (callback == null || downloadTask == null) {
                return;
            }

            a(callback, downloadTask, downloadTask.o());

        }
        private void a(e.a_2 callback, ApkDownloadTask task,
                                    String traceCode) {
            if (callback == null || TextUtils.isEmpty(traceCode)) {
                return;
            }
            g.a_2 callbackInfo = new g.a_2(
                    task,
                    traceCode,
                    callback
            );

            // Registration is also passed to d so it can report this trace code later.
            a.put(traceCode, callbackInfo);
            b.a(traceCode);
        }


        public void a(e.a_2 callbackInfo, String traceCode) {
            if (callbackInfo == null || TextUtils.isEmpty(traceCode)) {
                return;
            }
            a(callbackInfo, null, traceCode);
        }

        @Override
        public boolean c(String traceCode) {
            return a.containsKey(traceCode);
        }

        @Override
        public void a(String traceCode) {
            b(traceCode);
        }

        @Override
        public void b(String traceCode) {

            if (TextUtils.isEmpty(traceCode)) {
                return;
            }
            // containsKey followed by remove can race with another thread, so the removed value is
            // null-checked; a callback fires at most once per registration.
            if (a.containsKey(traceCode)) {
                e.a_2 callbackInfo = a.remove(traceCode);
                if (callbackInfo != null) {
                    callbackInfo.a(0, "", callbackInfo.a());
                }
            }
            // These notifications run for every non-empty trace code, even one that was never
            // registered.
            m.e().a(traceCode, 1);
            com.qq.e.comm.plugin.apkmanager.z.b_2.a().a(traceCode);
        }

    }
}
