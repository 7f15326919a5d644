/*
 * Tests the bytedance-package adapters against TTNativeExpressAd and TTFeedAd objects inside one
 * Robolectric activity. Listeners come from rec, a dynamic proxy that appends each callback's name
 * to ev, so most tests end by comparing ev's string form with an expected call order. The tests
 * cover banner rendering, showing and dismissal; dialogs for draw and interstitial ads; the feed
 * ad's material getters; the type maps; click registration; and the download tracking written to
 * the MMAdTrack log.
 */
package b.c.a.a.bytedance;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdsTest {
    /**
     * JUnit makes a new instance for each test, so ev, act and cfg start empty and unshared in
     * each one.
     */
    final List<String> ev = new ArrayList<>();
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    final AdInternalConfig cfg = new AdInternalConfig();

    /** Records each callback as its name plus its int arguments. */
    <T> T rec(Class<T> c) {
        // Only Integer arguments are appended to the name: onAdShowFailed(-1, msg) is recorded as
        // "onAdShowFailed-1". Returning null fits the void callback methods used here.
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            String s = m.getName();
            if (a != null) for (Object o : a) if (o instanceof Integer) s += o;
            ev.add(s);
            return null;
        }));
    }

    FrameLayout box() {
        FrameLayout b = new FrameLayout(act);
        // setContentView attaches the box to the activity's window, so views added to it get laid
        // out and can receive clicks.
        act.setContentView(b);
        return b;
    }

    @Test public void bannerRendersIntoContainer() {
        cfg.bannerContainer = box();
        new ToutiaoBannerAd(new TTNativeExpressAd(act, 4), act, cfg).show(rec(MMBannerAd.AdBannerActionListener.class));
        cfg.bannerContainer.getChildAt(0).performClick();
        assertEquals("[onAdShow, onAdClicked]", ev.toString());
    }

    @Test public void bannerRules() {
        ToutiaoBannerAd b = new ToutiaoBannerAd(new TTNativeExpressAd(act, 4), act, cfg);
        MMBannerAd.AdBannerActionListener l = rec(MMBannerAd.AdBannerActionListener.class);
        // With no bannerContainer set, this show records no callback at all.
        b.show(l); // no container
        FrameLayout box = box();
        cfg.bannerContainer = box;
        b.show(l);
        View v = box.getChildAt(0);
        box.removeView(v);
        box.addView(v);
        b.show(l);
        ((ViewGroup) box.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(0, box.getChildCount());
        b.destroy();
        // After destroy, show fails with code -1 instead of rendering.
        b.show(l);
        assertEquals("[onAdShow, onAdShow, onAdDismissed, onAdShowFailed-1]", ev.toString());
    }

    /**
     * Checks that the latest dialog is showing and that v is the first child of its content frame.
     */
    void shown(View v) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertSame(v, ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test public void drawAndInterstitialShowOnInsertActivity() {
        cfg.insertActivity = act;
        ToutiaoDrawAd d = new ToutiaoDrawAd(new TTNativeExpressAd(act, 4), act, cfg);
        d.show(rec(MMDrawExpressAd.AdDrawExpressActionListener.class));
        shown(d.getAdView());
        TTNativeExpressAd t = new TTNativeExpressAd(act, 4);
        ToutiaoInterstitialAd i = new ToutiaoInterstitialAd(act, cfg);
        i.setInsertAd(t);
        i.show(rec(MMInterstitialAd.AdInsertActionListener.class));
        shown(t.getExpressAdView());
    }

    @Test public void interstitialKeepsAdForObjectOfOtherType() {
        cfg.insertActivity = act;
        TTNativeExpressAd t = new TTNativeExpressAd(act, 4);
        ToutiaoInterstitialAd i = new ToutiaoInterstitialAd(act, cfg);
        i.setInsertAd(t);
        // A String is not a TTNativeExpressAd, so this call is ignored and the dialog still shows
        // t's view.
        i.setInsertAd("other");
        i.show(rec(MMInterstitialAd.AdInsertActionListener.class));
        shown(t.getExpressAdView());
    }

    @Test public void feedMaterialAndRegisteredViews() {
        TTFeedAd f = new TTFeedAd(act);
        f.title = "T";
        f.description = "D";
        f.source = "B";
        f.icon = new TTImage("i", 1, 2);
        f.imageList = Collections.singletonList(new TTImage("m", 3, 4));
        f.complianceInfo = new ComplianceInfo("A", "V", "N", "P");
        ToutiaoFeedAd a = new ToutiaoFeedAd(f, act, cfg);
        MMAdImage c = a.getIcon(), m = a.getImageList().get(0);
        // The "1" in the middle is the image list's size; the last four values come from
        // ComplianceInfo in its constructor order.
        assertEquals("T D B i12 m34 1 A V N P", a.getTitle() + " " + a.getDescription() + " " + a.getBrand()
                + " " + c.url + c.width + c.height + " " + m.url + m.width + m.height + " " + a.getImageList().size()
                + " " + a.getAppName() + " " + a.getAppVersion() + " " + a.getDeveloperName() + " " + a.getPrivacyUrl());
        FrameLayout p = new FrameLayout(act);
        View v = new View(act), cr = new View(act);
        a.registerView(act, p, null, Arrays.asList(v), Arrays.asList(cr), null,
                rec(MMFeedAd.FeedAdInteractionListener.class), null);
        // onAdShown is recorded once p is attached here, before either click; both the clickable
        // view v and the creative view cr then report onAdClicked.
        act.setContentView(p);
        v.performClick();
        cr.performClick();
        assertEquals("[onAdShown, onAdClicked, onAdClicked]", ev.toString());
    }

    @Test public void typeMaps() {
        TTFeedAd f = new TTFeedAd(act);
        ToutiaoFeedAd a = new ToutiaoFeedAd(f, act, cfg);
        // Draw and feed ads share one interaction map: 2→2, 3→3, 4→1, 5→4 and 1→0.
        int[] in = {2, 3, 4, 5, 1}, out = {2, 3, 1, 4, 0};
        for (int k = 0; k < in.length; k++) {
            assertEquals(out[k], new ToutiaoDrawAd(new TTNativeExpressAd(act, in[k]), act, cfg).getInteractionType());
            f.interactionType = in[k];
            assertEquals(out[k], a.getInteractionType());
        }
        // Image modes map to patterns as 2→2, 3→1, 4→4, 5 and 15→5, and 1→0.
        int[] mode = {2, 3, 4, 5, 15, 1}, pattern = {2, 1, 4, 5, 5, 0};
        for (int k = 0; k < mode.length; k++) {
            f.imageMode = mode[k];
            assertEquals(pattern[k], a.getPatternType());
        }
    }

    @Test public void feedRules() {
        TTFeedAd f = new TTFeedAd(act);
        f.videoDuration = 15.5;
        f.imageMode = 2;
        f.customVideo = new TTFeedAd.CustomVideo("u");
        ToutiaoFeedAd a = new ToutiaoFeedAd(f, act, cfg);
        assertEquals(15500, a.getVideoDuration());
        // Without a ComplianceInfo, all four app fields come back null.
        assertNull(a.getAppName());
        assertNull(a.getAppVersion());
        assertNull(a.getDeveloperName());
        assertNull(a.getPrivacyUrl());
        MMFeedAd.FeedAdInteractionListener l = rec(MMFeedAd.FeedAdInteractionListener.class);
        FrameLayout p = new FrameLayout(act);
        View cr = new View(act);
        a.registerView(act, p, null, new ArrayList<>(), Arrays.asList(cr), null, l, null);
        act.setContentView(p);
        cr.performClick();
        // With imageMode 2, registerView sets no video listener on the material; after imageMode
        // becomes 5, the next registration does.
        assertNull(f.videoAdListener);
        f.imageMode = 5;
        a.registerView(act, p, null, null, null, null, l, null);
        assertNotNull(f.videoAdListener);
        a.reportVideoPause(7);
        // reportVideoPause writes its message to the TTFeedAd log tag.
        assertTrue(ShadowLog.getLogsForTag("TTFeedAd").get(0).msg.contains("pause"));
        a.setDownLoadListener(rec(MMFeedAd.FeedAdAppDownLoadListener.class));
        a.destroy();
        f.downloadListener.onDownloadFinished(1, "f", "n");
        // Nothing was recorded in this test: not the creative click, not a shown callback, and not
        // the download event after destroy.
        assertEquals("[]", ev.toString());
    }

    @Test public void downloadTrackingFeedAndDraw() {
        TTFeedAd f = new TTFeedAd(act);
        new ToutiaoFeedAd(f, act, cfg).setDownLoadListener(rec(MMFeedAd.FeedAdAppDownLoadListener.class));
        download(f.downloadListener);
        TTNativeExpressAd t = new TTNativeExpressAd(act, 4);
        new ToutiaoDrawAd(t, act, cfg).setDownLoadListener(rec(MMDrawExpressAd.DrawAdDownLoadListener.class));
        download(t.downloadListener);
    }

    void download(TTAppDownloadListener l) {
        ev.clear();
        ShadowLog.reset();
        // The test feeds events out of order to check that tracking follows the download state
        // rather than call order.
        l.onInstalled("f", "n"); // not finished: no INSTALL_SUCCESS
        l.onDownloadFinished(1, "f", "n"); // not started: no DOWNLOAD_SUCCESS
        // onDownloadFinished above marked the download finished, so this onInstalled logs
        // INSTALL_SUCCESS.
        l.onInstalled("f", "n");
        // Only the first active event logs DOWNLOAD_START, and each active event reports progress
        // as bytes×100/total, truncated: 999 of 2000 gives 49 (from 49.95), and totals of 0 or -1
        // give 0.
        l.onDownloadActive(0, 5, "f", "n");
        l.onDownloadActive(-1, 5, "f", "n");
        l.onDownloadActive(2000, 999, "f", "n");
        // The download has started by this point, so finishing now logs DOWNLOAD_SUCCESS.
        l.onDownloadFinished(2000, "f", "n");
        assertEquals("[oninstalled, ondownloadfinished, oninstalled, ondownloadprogress0, ondownloadprogress0,"
                + " ondownloadprogress49, ondownloadfinished]", ev.toString().toLowerCase());
        List<String> t = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MMAdTrack")) t.add(i.msg);
        assertEquals("[bytedance INSTALL_SUCCESS, bytedance DOWNLOAD_START, bytedance DOWNLOAD_SUCCESS]", t.toString());
    }
}
