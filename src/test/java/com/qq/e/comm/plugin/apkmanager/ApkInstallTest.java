/*
 * Robolectric tests that run an install through p and check two results: which activity the shadow
 * application records as started next, and which codes reach a recording callback. Helpers set up
 * the fake device: they register activities with intent filters in the shadow package manager,
 * mark packages as installed, and build and start an install. Before each check the main looper is
 * idled, so work posted to it has run before the next started activity is read. The first test
 * expects a VIEW intent for the APK when an installer exists. After a package-added broadcast it
 * expects the new package's launcher activity to start and code 0. The second test covers a
 * missing installer, an already installed package and a p built from a bare package name. The
 * third covers two registrations under one package name in p.h.c.
 */
package com.qq.e.comm.plugin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallTest {
    /**
     * MIME type the fake installer's filter accepts; the first test also expects it as the type of
     * the started VIEW intent.
     */
    private static final String APK = "application/vnd.android.package-archive";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

    /**
     * Records each code in call order, so a test compares the whole list: [0] means exactly one
     * call, with 0.
     */
    static class Cb implements e.a_2 {
        final List<Integer> codes = new ArrayList<>();

        public boolean a() {
            return false;
        }

        public void a(int code, String msg, boolean showWindow) {
            codes.add(code);
        }
    }

    @Before
    public void setUp() {
        com.qq.e.comm.plugin.a0.a_2.d().a(app);
    }

    /**
     * The activity's class name is pkg + ".A"; the first test reads "com.added.A" back from the
     * started intent.
     */
    private void activity(String pkg, IntentFilter f) {
        ComponentName c = new ComponentName(pkg, pkg + ".A");
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, f);
    }

    /**
     * Without this VIEW filter for file: URIs of the APK type, the second test expects code 1 and
     * no started activity.
     */
    private void installer() throws Exception {
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addDataScheme("file");
        f.addDataType(APK);
        activity("installer", f);
    }

    private void installPackage(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
    }

    /**
     * Registers the recorder before a(apk, true) so any code sent during that call is captured;
     * the recorder is returned for the assertions.
     */
    private Cb install(String pkg, File apk) {
        Cb cb = new Cb();
        p q = new p(app, new ApkDownloadTask(pkg, apk.getPath(), false));
        q.a(cb);
        q.a(apk, true);
        return cb;
    }

    private Intent idleAndNextStarted() {
        // Idling first runs what was posted to the main looper; getNextStartedActivity gives null
        // if nothing started and removes what it returns, so each call sees only newer starts.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    // Own sandbox: p.h is static and registers its receiver on the application of its first use.
    @Config(instrumentedPackages = "own.sandbox")
    @Test
    public void installerStartsAndAddedPackageOpensApp() throws Exception {
        installer();
        File apk = tmp.newFile("a.apk");
        Cb cb = install("com.added", apk);
        Intent view = idleAndNextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(apk), view.getData());
        assertEquals(APK, view.getType());
        assertTrue(cb.codes.isEmpty());

        installPackage("com.added");
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        activity("com.added", f);
        // The expected launch of com.added.A needs both the installed package and its launcher
        // filter, so both are set up before this broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.added")));
        assertEquals("com.added.A", idleAndNextStarted().getComponent().getClassName());
        assertEquals(Arrays.asList(0), cb.codes);
    }

    @Test
    public void noInstallerInstalledAlreadyAndBareTraceCode() throws Exception {
        File apk = tmp.newFile("a.apk");
        Cb none = install("com.none", apk);
        assertNull(idleAndNextStarted());
        assertEquals(Arrays.asList(1), none.codes);

        installer();
        installPackage("com.there");
        Cb there = install("com.there", apk);
        // Checked before any idling: for a package already installed, code 0 is expected at once
        // and no activity is started.
        assertEquals(Arrays.asList(0), there.codes);
        assertNull(idleAndNextStarted());

        Cb bare = new Cb();
        // A p built from a package name alone; the test expects no started activity and no code
        // after a(apk) and a(apk, true).
        p q = new p(app, "com.bare");
        q.a(bare);
        q.a(apk);
        q.a(apk, true);
        assertNull(idleAndNextStarted());
        assertTrue(bare.codes.isEmpty());
    }

    @Test
    public void laterRegistrationReplacesEarlierAndFiresOnce() {
        Cb first = new Cb();
        Cb second = new Cb();
        // Two registrations under the same name, then b twice: only the second recorder gets code
        // 0, and only once.
        p.h.c.a(first, "com.trace");
        p.h.c.a(second, "com.trace");
        p.h.c.b("com.trace");
        p.h.c.b("com.trace");
        assertTrue(first.codes.isEmpty());
        assertEquals(Arrays.asList(0), second.codes);
    }
}
