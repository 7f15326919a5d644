/*
 * Builds each ad adapter around the SDKs' ad objects inside one Robolectric activity and shows it,
 * printing the callbacks that come back. A single AdInternalConfig carries the container and
 * activities that the adapters read: banners render into bannerContainer, and the interstitial and
 * draw ads open dialogs on insertActivity. After that, the Mimo SDK is initialised and asked for
 * banner and splash template types, whose layout ids are printed as resource entry names. The last
 * part builds p around an ApkDownloadTask and calls it on a temporary file.
 */
package com.jy.game;

import static com.jy.game.GameExample.say;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.c.a.a.bytedance.ToutiaoBannerAd;
import b.c.a.a.bytedance.ToutiaoDrawAd;
import b.c.a.a.bytedance.ToutiaoFeedAd;
import b.c.a.a.bytedance.ToutiaoInterstitialAd;
import b.c.a.a.tencent.TencentRewardVideoAd;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.plugin.apkmanager.ApkDownloadTask;
import com.qq.e.comm.plugin.apkmanager.e;
import com.qq.e.comm.plugin.apkmanager.p;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

/**
 * The mediation's and the ad SDKs' part: they build the ad adapters and show them, ask the Mimo
 * template types for layouts, and have p install a downloaded APK.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdInternalConfig config = new AdInternalConfig();
        // show places the banner's view inside this container; without a container, show records
        // nothing (bannerRules).
        config.bannerContainer = container;
        config.bannerActivity = activity;
        config.insertActivity = activity;

        // The second argument feeds getInteractionType, which maps 4 to 1 (typeMaps).
        TTNativeExpressAd express = new TTNativeExpressAd(activity, 4);
        express.text = "横幅广告";
        new ToutiaoBannerAd(express, activity, config).show(new MMBannerAd.AdBannerActionListener() {
            @Override public void onAdClicked() { say("banner: clicked"); }
            @Override public void onAdShow() { say("banner: shown"); }
            @Override public void onAdShowFailed(int code, String msg) { say("banner: failed " + code); }
            @Override public void onAdDismissed() { say("banner: dismissed"); }
        });
        idle();
        // The first child of the container is the view that show added, so clicking it reaches
        // onAdClicked.
        container.getChildAt(0).performClick();

        TTFeedAd material = new TTFeedAd(activity);
        material.title = "信息流广告";
        material.imageMode = 5;
        material.interactionType = 4;
        // videoDuration is in seconds and getVideoDuration gives milliseconds, so 15.5 prints as
        // 15500; imageMode 5 gives pattern 5, and interactionType 4 gives 1.
        material.videoDuration = 15.5;
        ToutiaoFeedAd feed = new ToutiaoFeedAd(material, activity, config);
        say("feed: " + feed.getTitle() + ", pattern " + feed.getPatternType() + ", interaction "
                + feed.getInteractionType() + ", video " + feed.getVideoDuration() + " ms");
        View button = new TextView(activity);
        // Every view in the fourth argument's list forwards its clicks to onAdClicked, so the
        // click on button below is reported.
        feed.registerView(activity, container, null, Collections.singletonList(button), null, null,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override public void onAdClicked(MMFeedAd ad) { say("feed: clicked"); }
                    @Override public void onAdShown(MMFeedAd ad) { say("feed: shown"); }
                }, null);
        button.performClick();

        ToutiaoInterstitialAd insert = new ToutiaoInterstitialAd(activity, config);
        // setInsertAd keeps only a TTNativeExpressAd; an object of any other type leaves the
        // earlier ad in place.
        insert.setInsertAd(new TTNativeExpressAd(activity, 2));
        // A null listener is accepted; the dialog still opens on insertActivity, with the express
        // view as its content.
        insert.show(null);
        say("interstitial: dialog showing " + ShadowDialog.getLatestDialog().isShowing());
        new ToutiaoDrawAd(new TTNativeExpressAd(activity, 5), activity, config).show(null);
        say("draw: dialog showing " + ShadowDialog.getLatestDialog().isShowing());

        // The position id string is passed through unchanged; only an empty one makes showAd
        // report error -2100.
        TencentRewardVideoAd reward = new TencentRewardVideoAd(new RewardVideoAD(activity, "8863364436303842593"), activity, config);
        reward.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override public void onAdShown() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
            @Override public void onAdReward(MMAdReward r) { }
            @Override public void onAdError(MMAdError error) { say("tencent: error " + error.errorCode); }
            @Override public void onAdVideoComplete() { }
        });
        // The first showAd marks the ad shown; the second reports error -2200 through onAdError
        // instead of showing again.
        reward.showAd(activity);
        say("tencent: shown " + reward.rewardVideoAd.hasShown());
        reward.showAd(activity);

        MimoSdk.init(activity, new MimoSdk.InitCallback() {
            @Override public void success() { say("mimo: init success"); }
            @Override public void fail(int code, String msg) { say("mimo: init fail " + code); }
        });
        // Draining the looper lets anything the init posted run before the template types are
        // queried.
        idle();
        BaseAdInfo info = new BaseAdInfo();
        for (String type : new String[] {"bannerA1", "bannerX9"}) {
            info.setTemplateType(type);
            // "bannerA1" resolves to TEMPLATE_2 with layout mimo_banner_template_2; unmatched
            // values are covered in bannerFallsBackToTemplate1AndDefaultLayouts.
            BannerAdTemplateType banner = BannerAdTemplateType.typeOf(info);
            say("mimo banner " + type + ": " + banner + ", layout " + name(activity, banner.getLayoutId(true)));
        }
        // A portrait phone configuration, such as this activity's, gives TEMPLATE; landscape, a
        // large screen or a null context gives TEMPLATE_HORIZONTAL.
        SplashAdTemplateType splash = SplashAdTemplateType.typeOf(activity);
        say("mimo splash: " + splash + ", layout " + name(activity, splash.getLayoutId()));

        com.qq.e.comm.plugin.a0.a_2.d().a(activity);
        // createTempFile creates an empty file on disk, so the path given to ApkDownloadTask names
        // a file that exists.
        File apk = File.createTempFile("newgame", ".apk");
        p installer = new p(activity, new ApkDownloadTask("com.example.newgame", apk.getPath(), false));
        installer.a(new e.a_2() {
            // This listener answers false from a() and prints any code passed to the
            // three-argument a.
            @Override public boolean a() { return false; }
            @Override public void a(int code, String msg, boolean showWindow) { say("install: code " + code); }
        });
        installer.a(apk, true);
        idle();
    }

    private static String name(Activity activity, int id) {
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a
        // resource.
        return activity.getResources().getResourceEntryName(id);
    }

    private static void idle() {
        // idle runs every task already due, without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
