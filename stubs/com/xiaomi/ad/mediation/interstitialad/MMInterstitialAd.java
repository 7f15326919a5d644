// Stand-in for Xiaomi ad mediation's interstitial ad (the mediation can't be had here).
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

/** show() keeps the listener that the notify methods tell. */
public abstract class MMInterstitialAd extends MMBaseAd {
    private AdInsertActionListener mListener;

    public MMInterstitialAd(Context context, AdInternalConfig config) { super(context, config); }

    public void show(AdInsertActionListener listener) { mListener = listener; }
    protected void notifyAdClicked() { mListener.onAdClicked(); }
    protected void notifyAdShow() { mListener.onAdShow(); }
    protected void notifyAdDismissed() { mListener.onAdDismissed(); }

    public abstract void onDestroy();

    /** Hands the network's loaded ad object to the adapter. */
    public abstract void setInsertAd(Object ad);

    public interface AdInsertActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismissed();
    }
}
