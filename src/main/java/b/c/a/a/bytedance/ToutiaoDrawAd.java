/*
 * Adapts an SDK express ad to the mediation draw-ad type. Display, view lookup, video-interruption
 * control and destruction go straight to the wrapped ad with no null checks, so it must be
 * non-null from construction. The SDK's own draw and native interaction callbacks are left empty;
 * clicks, dismissals and shows reach the base class only through reportClick, reportDismiss and
 * onAdShow. setDownLoadListener and setVideoAdListener install SDK listeners that forward each
 * event to the given mediation listener and add tracking events along the way.
 */
package b.c.a.a.bytedance;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class ToutiaoDrawAd extends MMDrawExpressAd implements TTDrawFeedAd.DrawVideoListener, TTNativeAd.AdInteractionListener{

    public TTNativeExpressAd expressAd;
    /**
     * Set when DOWNLOAD_START is tracked and cleared when DOWNLOAD_SUCCESS is tracked, so each
     * success event pairs with an earlier start event.
     */
    public boolean downloadStarted = false;

    public ToutiaoDrawAd(TTNativeExpressAd ad, Context context, AdInternalConfig config) {
        super(context, config);
        this.expressAd = ad;
    }

    @Override public void onClick() {

    }

    @Override public void onClickRetry() {

    }

    public void reportClick() {
        notifyAdClicked();
    }

    public void reportDismiss() {
        notifyAdDismissed();
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    @Override
    public View getAdView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public int getInteractionType() {
        // Example: an SDK type of 4 returns 1 and 5 returns 4, while 2 and 3 pass through
        // unchanged; any other value, such as 0 or 1, returns 0.
        int tType = expressAd.getInteractionType();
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

    @Override
    public String getDspName() {
        return "bytedance";
    }

    @Override
    public void onAdClicked(View view, TTNativeAd attachedAd) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        expressAd.setCanInterruptVideoPlay(canInterrupt);
    }

    public void onAdShow() {
        notifyAdShow();
    }

    @Override public void onDestroy() {
        expressAd.destroy();
    }

    @Override
    public void setDownLoadListener(final DrawAdDownLoadListener downLoadListener) {
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // A total of zero or less means the size is unknown. The first such callback
                // tracks DOWNLOAD_START, and progress is reported as 0, which also avoids dividing
                // by zero.
                if (totalBytes <= 0L) {
                    if (!downloadStarted) {
                        downloadStarted = true;
                        ToutiaoDrawAd.this.trackInteraction("DOWNLOAD_START");
                    }
                    downLoadListener.onDownLoadProgress(ToutiaoDrawAd.this, 0);
                } else {
                    // The percentage is computed in long arithmetic before narrowing, e.g. 512 of
                    // 2048 bytes gives 51200 / 2048 = 25.
                    int progress = (int)(currBytes * 100L / totalBytes);
                    downLoadListener.onDownLoadProgress(ToutiaoDrawAd.this, progress);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downLoadListener.onDownloadFailed(ToutiaoDrawAd.this);
            }

            @Override public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // setDownLoadState runs even when no start was tracked; only the DOWNLOAD_SUCCESS
                // event depends on downloadStarted.
                setDownLoadState();

                if (downloadStarted) {
                    downloadStarted = false;
                    trackInteraction("DOWNLOAD_SUCCESS");
                }

                downLoadListener.onDownLoadFinished(ToutiaoDrawAd.this);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // INSTALL_SUCCESS is tracked only when the inherited finished flag is set, after
                // resetDownState runs; the listener's onInstalled is called either way.
                if (mDownloadFinished) {
                    resetDownState();
                    trackInteraction("INSTALL_SUCCESS");
                }
                downLoadListener.onInstalled(ToutiaoDrawAd.this);
            }

            @Override
            public void onIdle() {
                downLoadListener.onIdle(ToutiaoDrawAd.this);
            }
        });
    }

    @Override
    public void setVideoAdListener(final DrawVideoAdListener videoAdListener) {
        expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

            @Override
            public void onClickRetry() {
            }

            @Override
            public void onVideoAdComplete() {
                trackInteraction("VIDEO_FINISH");
                videoAdListener.onVideoAdComplete();
            }

            @Override
            public void onVideoAdContinuePlay() {
                videoAdListener.onVideoAdContinuePlay();
            }

            @Override
            public void onVideoAdPaused() {
                videoAdListener.onVideoAdPaused();
            }

            @Override
            public void onVideoAdStartPlay() {
                // Tracking happens before the mediation listener is notified, here and in the
                // completion, error and load callbacks.
                trackInteraction("VIDEO_START");
                videoAdListener.onVideoAdStartPlay();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // The extra code goes to tracking as its decimal string, e.g. 7 becomes "7".
                trackErrorAction("VIDEO_FAIL", errorCode, extraCode + "");
                videoAdListener.onVideoError(errorCode, extraCode);
            }

            @Override
            public void onVideoLoad() {
                trackInteraction("VIDEO_LOADED");
                videoAdListener.onVideoLoad();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                videoAdListener.onProgressUpdate(current, duration);
            }
        });
    }

    @Override
    public void show(AdDrawExpressActionListener actionListener) {
        super.show(actionListener);
        // Shown in the activity the config supplies for insert ads, after the base show has taken
        // the action listener.
        expressAd.showInteractionExpressAd(mConfig.getInsertActivity());
    }
}
