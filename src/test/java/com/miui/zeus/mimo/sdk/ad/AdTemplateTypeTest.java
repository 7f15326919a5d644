/*
 * Checks how BannerAdTemplateType and SplashAdTemplateType pick a template and its layout resource
 * after MimoSdk.init has run on the application before each test. Banner types come from the
 * template string in a BaseAdInfo. Splash types come from an activity's screen configuration. id
 * looks layouts up by name and fails when a name is missing.
 */
package com.miui.zeus.mimo.sdk.ad;

import static com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType.TEMPLATE_1;
import static com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType.TEMPLATE_2;
import static com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType.TEMPLATE;
import static com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType.TEMPLATE_HORIZONTAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateTypeTest implements MimoSdk.InitCallback {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Each template lookup runs after init; success and fail are left empty because the tests
        // ignore the init outcome.
        MimoSdk.init(app, this);
    }

    public void success() {}

    public void fail(int code, String msg) {}

    private int id(String name) {
        int i = app.getResources().getIdentifier(name, "layout", app.getPackageName());
        // getIdentifier returns 0 for an unknown name, so a missing layout fails here instead of
        // comparing against 0.
        assertNotEquals(0, i);
        return i;
    }

    private static BannerAdTemplateType banner(String type) {
        BaseAdInfo info = new BaseAdInfo();
        info.setTemplateType(type);
        return BannerAdTemplateType.typeOf(info);
    }

    private static SplashAdTemplateType splash() {
        return SplashAdTemplateType.typeOf(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void bannerTypeOfGivesTemplateAndLayout() {
        assertEquals(TEMPLATE_2, banner("bannerA1"));
        // getLayoutId(true) gives the template layout, and getLayoutId(false) gives its "_default"
        // variant.
        assertEquals(id("mimo_banner_template_2"), banner("bannerA1").getLayoutId(true));
    }

    @Test
    public void bannerFallsBackToTemplate1AndDefaultLayouts() {
        // Null, empty, a prefix without a digit, and an unknown letter all fall back to
        // TEMPLATE_1.
        for (String s : new String[] {null, "", "bannerA", "bannerB1"}) {
            assertEquals(s, TEMPLATE_1, banner(s));
        }
        assertEquals(id("mimo_banner_template_1"), TEMPLATE_1.getLayoutId(true));
        assertEquals(id("mimo_banner_template_1_default"), TEMPLATE_1.getLayoutId(false));
        assertEquals(id("mimo_banner_template_2_default"), TEMPLATE_2.getLayoutId(false));
    }

    @Test
    public void splashPortraitPhoneGivesTemplate() {
        assertEquals(TEMPLATE, splash());
        assertEquals(id("mimo_splash_view_ad_template"), splash().getLayoutId());
    }

    @Test
    public void splashNullPadAndLandscapeGiveHorizontal() {
        assertEquals(id("mimo_splash_view_ad_template_horizontal"),
                SplashAdTemplateType.typeOf(null).getLayoutId());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(TEMPLATE_HORIZONTAL, splash());
        // A large screen gives TEMPLATE_HORIZONTAL even in portrait.
        RuntimeEnvironment.setQualifiers("+large-port");
        assertEquals(TEMPLATE_HORIZONTAL, splash());
    }
}
