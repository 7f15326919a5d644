// Stand-in for Xiaomi ad mediation's feed ad (the mediation can't be had here).
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.List;

/** registerView() and setDownLoadListener() keep the listeners; reportVideo* log the host player's events. */
public abstract class MMFeedAd extends MMBaseAd {
    protected FeedAdInteractionListener mInteractionListener;
    protected FeedAdVideoListener mVideoListener;
    protected FeedAdAppDownLoadListener mDownLoadListener;

    public MMFeedAd(Context context, AdInternalConfig config) { super(context, config); }

    public void registerView(Context context, ViewGroup parentView, View videoView,
            List<View> clickViews, List<View> creativeViews, FrameLayout.LayoutParams videoLayoutParam,
            FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        mInteractionListener = listener;
        mVideoListener = videoListener;
    }

    public void setDownLoadListener(FeedAdAppDownLoadListener listener) { mDownLoadListener = listener; }

    protected void notifyAdClicked() { mInteractionListener.onAdClicked(this); }
    protected void notifyAdShown() { mInteractionListener.onAdShown(this); }

    protected void notifyDownloadProgress(int progress) {
        mDownLoadListener.onDownloadProgress(this, progress);
    }

    protected void notifyDownloadFailed() { mDownLoadListener.onDownloadFailed(this); }
    protected void notifyDownloadFinished() { mDownLoadListener.onDownloadFinished(this); }
    protected void notifyDownloadPause() { mDownLoadListener.onDownloadPause(this); }
    protected void notifyAppIdle() { mDownLoadListener.onIdle(this); }
    protected void notifyInstalled() { mDownLoadListener.onInstalled(this); }

    public void reportVideoAutoStart() { report("autoStart"); }
    public void reportVideoBreak(long progress) { report("break " + progress); }
    public void reportVideoContinue(long progress) { report("continue " + progress); }

    public void reportVideoError(long progress, int errorCode, int extraCode) {
        report("error " + progress + " " + errorCode + "/" + extraCode);
    }

    public void reportVideoFinish() { report("finish"); }
    public void reportVideoPause(long progress) { report("pause " + progress); }
    public void reportVideoStart() { report("start"); }

    public void reportVideoStartError(int errorCode, int extraCode) {
        report("start error " + errorCode + "/" + extraCode);
    }

    private void report(String event) { MLog.d("MMFeedAd", getDspName() + " video " + event); }

    public abstract String getVideoCoverImage();

    public abstract void resume();

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);
        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoCompleted();
        void onVideoError(MMAdError error);
        void onVideoLoaded(int duration);
        void onProgressUpdate(long current, long duration);
    }

    public interface FeedAdAppDownLoadListener {
        void onDownloadProgress(MMFeedAd ad, int progress);
        void onDownloadFailed(MMFeedAd ad);
        void onDownloadFinished(MMFeedAd ad);
        void onDownloadPause(MMFeedAd ad);
        void onIdle(MMFeedAd ad);
        void onInstalled(MMFeedAd ad);
    }
}
