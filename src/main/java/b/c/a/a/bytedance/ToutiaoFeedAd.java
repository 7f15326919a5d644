/*
 * Adapts an SDK feed ad to the mediation feed-ad type, exposing its title, description, images,
 * compliance details and video data through the base class getters. The constructor converts the
 * icon and image list once, and later getters return those copies. The class is itself the SDK's
 * interaction and download listener: registerView hands it to the SDK with the click and creative
 * views, and setDownLoadListener installs it for download events. Each of these callbacks becomes
 * a base-class notification, most with a tracking event. For video creatives, registerView also
 * attaches a video listener, and the report methods repeat playback reports on the SDK's custom
 * video object when there is one.
 */
package b.c.a.a.bytedance;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoFeedAd extends MMFeedAd implements TTAppDownloadListener, TTNativeAd.AdInteractionListener {

    public TTFeedAd feedAd;
    /**
     * Null when the SDK ad has no icon.
     */
    public MMAdImage icon;
    /**
     * Never null after construction; empty when the SDK returns no images.
     */
    public List<MMAdImage> imageList;
    public boolean downloadStarted = false;
    /**
     * True from a pause until the next start or resume of the video.
     */
    public boolean videoPaused;

    public ToutiaoFeedAd(TTFeedAd ad, Context context, AdInternalConfig config) {
        super(context, config);
        this.feedAd = ad;

        TTImage ttImage = ad.getIcon();
        if (ttImage != null) {
            icon = new MMAdImage(ttImage.getImageUrl(), ttImage.getWidth(), ttImage.getHeight());
        }
        List<TTImage> images = feedAd.getImageList();
        // Created before the null check, so getImageList always returns a list.
        imageList = new ArrayList<>();
        if (images != null) {
            for (TTImage image : images) {
                MMAdImage mmImage =
                        new MMAdImage(image.getImageUrl(), image.getWidth(), image.getHeight());
                imageList.add(mmImage);
            }
        }
    }

    /**
     * Base cleanup runs first; the SDK ad is then released if present.
     */
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    public String getAppName() {
        // Compliance fields, here and in getAppVersion, getDeveloperName and getPrivacyUrl, fall
        // back to null when the SDK supplies no compliance info.
        ComplianceInfo info = feedAd.getComplianceInfo();
        if (null == info) {
            return null;
        } else {
            return info.getAppName();
        }
    }

    public String getAppVersion() {
        ComplianceInfo info = feedAd.getComplianceInfo();
        if (null == info) {
            return null;
        } else {
            return info.getAppVersion();
        }
    }

    public Bitmap getAdLogo() {
        return feedAd.getAdLogo();
    }

    public String getBrand() {
        // The brand is taken from the SDK's source field.
        return feedAd.getSource();
    }

    public String getCTAText() {
        return null;
    }

    public String getDescription() {
        return feedAd.getDescription();
    }

    public String getDeveloperName() {
        ComplianceInfo info = feedAd.getComplianceInfo();
        if (null == info) {
            return null;
        } else {
            return info.getDeveloperName();
        }
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public int getInteractionType() {
        int tType = feedAd.getInteractionType();
        // maps the SDK's interaction type to the mediation's interaction type
        switch (tType) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    public String getPackageName() {
        return "";
    }

    public int getPatternType() {
        // Example: mode 3 returns 1, modes 5 and 15 both return 5, and any unlisted mode returns
        // 0; registerView attaches the video listener only for 5.
        int mode = feedAd.getImageMode();
        // maps the SDK's image mode to the mediation's pattern type, 5 being video
        switch (mode) {
            case 2: return 2;
            case 3: return 1;
            case 4: return 4;
            case 5:
            case 15:
                return 5;
            default: return 0;
        }
    }

    public String getPermissionUrl() {
        return null;
    }

    public String getPrivacyUrl() {
        ComplianceInfo info = feedAd.getComplianceInfo();
        if (null == info) {
            return null;
        } else {
            return info.getPrivacyUrl();
        }
    }

    public String getTitle() {
        return feedAd.getTitle();
    }

    /**
     * Ignores the context argument and returns the SDK's own ad view.
     */
    public View getVideoView(Context context) {
        return feedAd.getAdView();
    }

    public String getVideoUrl() {
        // Returns an empty string, not null, when the ad has no custom video; getVideoCoverImage
        // follows the same rule.
        if (feedAd.getCustomVideo() != null) {
            return feedAd.getCustomVideo().getVideoUrl();
        } else {
            return "";
        }
    }

    @Override public String getVideoCoverImage() {
        if (feedAd != null && feedAd.getVideoCoverImage() != null) {
            return feedAd.getVideoCoverImage().getImageUrl();
        } else {
            return "";
        }
    }

    public long getVideoDuration() {
        if (feedAd != null) {
            // Scaled by 1000 before truncating, e.g. a duration of 15.5 gives 15500; onVideoLoaded
            // below instead passes the unscaled value cut to an int.
            return (long)(1000 * feedAd.getVideoDuration());
        } else {
            return 0;
        }
    }

    public void onAdClicked(View view, TTNativeAd attachedAd) {
        this.notifyAdClicked();
        trackInteraction("CLICK");
    }

    /**
     * Creative clicks are handled exactly like ordinary clicks, so both notify and track CLICK.
     */
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        onAdClicked(view, ad);
    }

    public void onAdShow(TTNativeAd attachedAd) {
        this.notifyAdShown();
        trackInteraction("VIEW");
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // An unknown size (a total of zero or less) reports 0 and tracks DOWNLOAD_START only on
        // the first such callback. A known size gives the truncated percentage, e.g. 300 of 1000
        // bytes gives 30.
        if (totalBytes <= 0L) {
            if (!downloadStarted) {
                downloadStarted = true;
                trackInteraction("DOWNLOAD_START");
            }
            notifyDownloadProgress(0);
        } else {
            int progress = (int)(currBytes * 100L / totalBytes);
            notifyDownloadProgress(progress);
        }
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        this.notifyDownloadFailed();
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        MLog.d("ToutiaoFeedAd", "onDownloadFinished");
        // After destroy the callback is ignored: no state change, tracking or notification.
        if (isDestroyed()) {
            return;
        }
        setDownLoadState();

        // DOWNLOAD_SUCCESS needs a tracked start, and clearing the flag keeps a repeated finish
        // callback from tracking it twice.
        if (downloadStarted) {
            downloadStarted = false;
            trackInteraction("DOWNLOAD_SUCCESS");
        }

        this.notifyDownloadFinished();
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        this.notifyDownloadPause();
    }

    public void onIdle() {
        this.notifyAppIdle();
    }

    public void onInstalled(String fileName, String appName) {
        // INSTALL_SUCCESS depends on the inherited finished flag and comes after resetDownState;
        // notifyInstalled runs regardless.
        if (mDownloadFinished) {
            resetDownState();
            trackInteraction("INSTALL_SUCCESS");
        }
        this.notifyInstalled();
    }

    public void registerView(Context context, ViewGroup parentView, View videoView, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams videoLayoutParam,
            FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        super.registerView(context, parentView, videoView, clickViews, creativeViews, videoLayoutParam,
                listener, videoListener);
        // With a null or empty click list, the SDK is not given this object as its interaction
        // listener, so onAdClicked and onAdShow are not wired through it; the base registration
        // above still runs.
        if (clickViews != null && !clickViews.isEmpty()) {
            feedAd.registerViewForInteraction(parentView, clickViews, creativeViews, this);
        }
        if (getPatternType() == 5) {
            // Each callback logs or tracks first and forwards only if a video listener was given,
            // so tracking does not depend on that listener.
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        MLog.d("ToutiaoFeedAd", "onProgressUpdate: current= " + current + ", duration= " + duration);
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdComplete");
                    trackInteraction("VIDEO_FINISH");
                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    videoPaused = false;
                    MLog.d("ToutiaoFeedAd", "onVideoAdContinuePlay");
                    if(videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    videoPaused = true;
                    MLog.d("ToutiaoFeedAd", "onVideoAdPaused");
                    if(videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdStartPlay");
                    videoPaused = false;
                    trackInteraction("VIDEO_START");
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    MLog.d("ToutiaoFeedAd", "onVideoError code is " + errorCode + "error is " + extraCode);
                    trackErrorAction("VIDEO_FAIL", errorCode, extraCode + "");
                    if (videoListener != null) {
                        // Builds the error from the SDK code, with the extra code as its message,
                        // e.g. codes 3 and 7 give an error with code 3 and message "7".
                        MMAdError adError = new MMAdError(errorCode);
                        adError.errorMessage = extraCode + "";
                        videoListener.onVideoError(adError);
                    }
                }

                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoLoad");
                    trackInteraction("VIDEO_LOADED");
                    if (videoListener != null) {
                        // Reads the duration from feedAd, not from the callback's ad argument.
                        videoListener.onVideoLoaded((int)feedAd.getVideoDuration());
                    }
                }
            });
        }
    }

    public void reportVideoAutoStart() {
        // Each report method runs the base report and then repeats it on the SDK custom video when
        // one exists, so both sides record the same playback event.
        super.reportVideoAutoStart();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoAutoStart();
        }
    }

    public void reportVideoBreak(long progress) {
        super.reportVideoBreak(progress);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoBreak(progress);
        }
    }

    public void reportVideoContinue(long progress) {
        super.reportVideoContinue(progress);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoContinue(progress);
        }
    }

    public void reportVideoError(long progress, int errorCode, int extraCode) {
        super.reportVideoError(progress, errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoError(progress, errorCode, extraCode);
        }
    }

    public void reportVideoFinish() {
        super.reportVideoFinish();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoFinish();
        }
    }

    public void reportVideoPause(long videoDuration) {
        super.reportVideoPause(videoDuration);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoPause(videoDuration);
        }
    }

    public void reportVideoStart() {
        super.reportVideoStart();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStart();
        }
    }

    public void reportVideoStartError(int errorCode, int extraCode) {
        super.reportVideoStartError(errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStartError(errorCode, extraCode);
        }
    }

    @Override
    public void resume() {
        //do nothing
    }

    public void setDownLoadListener(FeedAdAppDownLoadListener downloadListener) {
        super.setDownLoadListener(downloadListener);
        // Registers this object as the SDK download listener, so the download callbacks above
        // drive the base notifications for the listener stored by the super call.
        feedAd.setDownloadListener(this);
    }
}
