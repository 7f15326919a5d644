// Stand-in for ByteDance ad SDK's feed (native) ad (the SDK can't be had here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The loading side fills the material fields; the downloader and video player use the listener fields. */
public class TTFeedAd implements TTNativeAd {
    public String title;
    public String description;
    public String source;
    public TTImage icon;
    public List<TTImage> imageList;
    public int imageMode;
    public int interactionType;
    /** In seconds. */
    public double videoDuration;
    public TTImage videoCoverImage;
    public ComplianceInfo complianceInfo;
    public Bitmap adLogo;
    /** Null where the ad has no custom video. */
    public CustomVideo customVideo;
    public VideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    private final Context mContext;

    public TTFeedAd(Context context) { mContext = context; }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getSource() { return source; }
    public TTImage getIcon() { return icon; }
    public List<TTImage> getImageList() { return imageList; }
    public int getImageMode() { return imageMode; }
    public int getInteractionType() { return interactionType; }
    public double getVideoDuration() { return videoDuration; }
    public TTImage getVideoCoverImage() { return videoCoverImage; }
    public ComplianceInfo getComplianceInfo() { return complianceInfo; }
    public Bitmap getAdLogo() { return adLogo; }
    public CustomVideo getCustomVideo() { return customVideo; }

    /** A plain view of the ad: a TextView with its title. */
    public View getAdView() {
        // Only a TextView with the title here, while the real SDK returns the ad's video view.
        TextView view = new TextView(mContext);
        view.setText(title);
        return view;
    }

    /** Clicks on the views report to the listener, and so does the parent's first attach to a window. */
    public void registerViewForInteraction(ViewGroup parent, List<View> clickViews,
            List<View> creativeViews, final AdInteractionListener listener) {
        setClicks(clickViews, false, listener);
        setClicks(creativeViews, true, listener);
        if (parent.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TTFeedAd.this);
            }

            @Override public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void setClicks(List<View> views, final boolean creative, final AdInteractionListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (creative) {
                        listener.onAdCreativeClick(v, TTFeedAd.this);
                    } else {
                        listener.onAdClicked(v, TTFeedAd.this);
                    }
                }
            });
        }
    }

    public void setVideoAdListener(VideoAdListener listener) { videoAdListener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }
    public void destroy() { Log.d("TTFeedAd", "destroy " + title); }

    public interface VideoAdListener {
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete(TTFeedAd ad);
        void onVideoAdContinuePlay(TTFeedAd ad);
        void onVideoAdPaused(TTFeedAd ad);
        void onVideoAdStartPlay(TTFeedAd ad);
        void onVideoError(int errorCode, int extraCode);
        void onVideoLoad(TTFeedAd ad);
    }

    /** The ad's video for a host player; each report is recorded as a log line. */
    public static class CustomVideo {
        private final String mVideoUrl;

        public CustomVideo(String videoUrl) { mVideoUrl = videoUrl; }

        public String getVideoUrl() { return mVideoUrl; }

        public void reportVideoAutoStart() { report("autoStart"); }
        public void reportVideoStart() { report("start"); }
        public void reportVideoPause(long progress) { report("pause " + progress); }
        public void reportVideoContinue(long progress) { report("continue " + progress); }
        public void reportVideoBreak(long progress) { report("break " + progress); }
        public void reportVideoFinish() { report("finish"); }

        public void reportVideoError(long progress, int errorCode, int extraCode) {
            report("error " + progress + " " + errorCode + "/" + extraCode);
        }

        public void reportVideoStartError(int errorCode, int extraCode) {
            report("start error " + errorCode + "/" + extraCode);
        }

        private void report(String event) { Log.d("TTFeedAd", "video " + mVideoUrl + " " + event); }
    }
}
