/*
 * Wraps an SDK reward video ad for the mediation layer. showAd checks the ad before showing it,
 * and the report methods pair each base-class notification with a tracking event, except close and
 * error, which only notify.
 */
package b.c.a.a.tencent;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class TencentRewardVideoAd extends MMRewardVideoAd {

    public RewardVideoAD rewardVideoAd;

    public TencentRewardVideoAd(RewardVideoAD ad, Context context, AdInternalConfig config) {
        super(context, config);
        this.rewardVideoAd = ad;
    }


    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Activity activity) {
        // The shown check comes first, so an ad that is both shown and invalid reports -2200;
        // either failure goes through reportError and skips showAD.
        if (rewardVideoAd.hasShown()) {
            this.reportError(new MMAdError(-2200));
            return;
        }
        if (!rewardVideoAd.isValid()){
            reportError(new MMAdError(-2100));
            return;
        }
        rewardVideoAd.showAD();
    }

    public void reportClose() {
        super.notifyAdClosed();
    }

    public void reportReward(MMAdReward rewardInfo) {
        super.notifyAdReward(rewardInfo);
        // The reward reaches the base class before REWARDED_CALL is tracked.
        trackInteraction("REWARDED_CALL");
    }

    public void reportError(MMAdError error) {
        super.notifyAdError(error);
    }

    public void reportClick() {
        super.notifyAdClicked();
        trackInteraction("CLICK");
    }

    public void reportVideoComplete() {
        super.notifyAdVideoComplete();
        trackInteraction("VIDEO_FINISH");
    }

    @Override public int getInteractionType() {
        // Always 0, whatever the wrapped ad is.
        return 0;
    }

    public void onAdShow() {
        super.notifyAdShown();
        trackInteraction("VIEW");
    }

    @Override
    public String getDspName() {
        return "tencent";
    }
}
