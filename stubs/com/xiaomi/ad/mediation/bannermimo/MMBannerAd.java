// Stand-in for Xiaomi ad mediation's banner ad (the mediation can't be had here).
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

/** show() keeps the listener that the notify methods tell. */
public abstract class MMBannerAd extends MMBaseAd {
    private AdBannerActionListener mListener;

    public MMBannerAd(Context context, AdInternalConfig config) { super(context, config); }

    public void show(AdBannerActionListener listener) { mListener = listener; }
    protected void notifyAdClicked() { mListener.onAdClicked(); }
    protected void notifyAdShow() { mListener.onAdShow(); }
    protected void notifyAdShowFailed(int code, String msg) { mListener.onAdShowFailed(code, msg); }
    protected void notifyAdDismissed() { mListener.onAdDismissed(); }

    public interface AdBannerActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdShowFailed(int code, String msg);
        void onAdDismissed();
    }
}
