/*
 * Wraps an SDK express ad as a mediation interstitial. The ad arrives later through setInsertAd;
 * show() displays it in the config's insert activity, while reportClick, reportDismiss and
 * onAdShow pass events to the base class.
 */
package b.c.a.a.bytedance;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public class ToutiaoInterstitialAd extends MMInterstitialAd {
    public TTNativeExpressAd expressAd;

    public ToutiaoInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public void reportClick() {
        notifyAdClicked();
    }

    public void reportDismiss() {
        notifyAdDismissed();
    }

    @Override public String getDspName() {
        return "bytedance";
    }

    public void onAdShow() {
        notifyAdShow();
    }

    @Override public void onDestroy() {
        expressAd.destroy();
    }

    @Override
    public void setInsertAd(Object ad) {
        // Objects of any other type are ignored and leave expressAd unchanged; show and onDestroy
        // need it to be set first.
        if (ad instanceof TTNativeExpressAd) {
            expressAd = (TTNativeExpressAd)ad;
        }
    }

    @Override
    public void show(AdInsertActionListener actionListener) {
        super.show(actionListener);
        expressAd.showInteractionExpressAd(mConfig.getInsertActivity());
    }
}
