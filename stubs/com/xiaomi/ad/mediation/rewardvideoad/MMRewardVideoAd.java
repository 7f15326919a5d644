// Stand-in for Xiaomi ad mediation's reward video ad (the mediation can't be had here).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

/** The notify methods tell the listener set with setInteractionListener. */
public abstract class MMRewardVideoAd extends MMBaseAd {
    private RewardVideoAdInteractionListener mListener;

    public MMRewardVideoAd(Context context, AdInternalConfig config) { super(context, config); }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    protected void notifyAdShown() { mListener.onAdShown(); }
    protected void notifyAdClicked() { mListener.onAdClicked(); }
    protected void notifyAdClosed() { mListener.onAdClosed(); }
    protected void notifyAdReward(MMAdReward reward) { mListener.onAdReward(reward); }
    protected void notifyAdError(MMAdError error) { mListener.onAdError(error); }
    protected void notifyAdVideoComplete() { mListener.onAdVideoComplete(); }

    public abstract void showAd(Activity activity);

    public abstract int getInteractionType();

    public interface RewardVideoAdInteractionListener {
        void onAdShown();
        void onAdClicked();
        void onAdClosed();
        void onAdReward(MMAdReward reward);
        void onAdError(MMAdError error);
        void onAdVideoComplete();
    }
}
