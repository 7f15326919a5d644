// Stand-in for Xiaomi ad mediation's draw express ad (the mediation can't be had here).
package com.xiaomi.ad.mediation.drawad;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

/** show() keeps the listener that the notify methods tell. */
public abstract class MMDrawExpressAd extends MMBaseAd {
    private AdDrawExpressActionListener mListener;

    public MMDrawExpressAd(Context context, AdInternalConfig config) { super(context, config); }

    public void show(AdDrawExpressActionListener listener) { mListener = listener; }
    protected void notifyAdClicked() { mListener.onAdClicked(); }
    protected void notifyAdShow() { mListener.onAdShow(); }
    protected void notifyAdDismissed() { mListener.onAdDismissed(); }

    public abstract View getAdView();

    public abstract int getInteractionType();

    public abstract void setCanInterruptVideoPlay(boolean canInterrupt);

    public abstract void onDestroy();

    public abstract void setDownLoadListener(DrawAdDownLoadListener listener);

    public abstract void setVideoAdListener(DrawVideoAdListener listener);

    public interface AdDrawExpressActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismissed();
    }

    public interface DrawAdDownLoadListener {
        void onDownLoadProgress(MMDrawExpressAd ad, int progress);
        void onDownloadFailed(MMDrawExpressAd ad);
        void onDownLoadFinished(MMDrawExpressAd ad);
        void onInstalled(MMDrawExpressAd ad);
        void onIdle(MMDrawExpressAd ad);
    }

    public interface DrawVideoAdListener {
        void onVideoAdComplete();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoAdStartPlay();
        void onVideoError(int errorCode, int extraCode);
        void onVideoLoad();
        void onProgressUpdate(long current, long duration);
    }
}
