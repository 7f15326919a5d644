/*
 * Wraps an SDK express ad as a mediation banner. show() registers an interaction listener and a
 * dislike callback on the wrapped ad, then starts rendering. A successful render places the ad
 * view in the configured banner container. Interaction callbacks become the base class's click,
 * show and show-failed notifications, and choosing a dislike option empties the container and
 * reports a dismissal. The wrapped ad is shared by all these paths and released in destroy().
 */
package b.c.a.a.bytedance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class ToutiaoBannerAd extends MMBannerAd {

    /**
     * May be null: destroy() and show() skip all their work when it is.
     */
    public TTNativeExpressAd expressAd;

    public ToutiaoBannerAd(TTNativeExpressAd ad, Context context, AdInternalConfig config) {
        super(context, config);
        this.expressAd = ad;
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void show(AdBannerActionListener actionListener) {
        super.show(actionListener);
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                // Per-listener flag, so repeated onAdShow callbacks yield a single notifyAdShow;
                // each show() call installs a fresh listener and so allows one more.
                public boolean firstView = true;

                @Override public void onAdClicked(View view, int i) {
                    MLog.d("ToutiaoBannerAd", "onAdClicked");
                    ToutiaoBannerAd.this.notifyAdClicked();
                }

                @Override public void onAdShow(View view, int i) {
                    MLog.d("ToutiaoBannerAd", "onAdShow, firstView is " + firstView);
                    if (firstView) {
                        ToutiaoBannerAd.this.notifyAdShow();
                        firstView = false;
                    }
                }

                @Override public void onRenderFail(View view, String msg, int code) {
                    MLog.d("ToutiaoBannerAd", "onRenderFail");
                    ToutiaoBannerAd.this.notifyAdShowFailed(code, msg);
                }

                @Override public void onRenderSuccess(View view, float width, float height) {
                    MLog.d("ToutiaoBannerAd", "onRenderSuccess");
                    ViewGroup container = mConfig.getBannerContainer();
                    if (container != null) {
                        // Fills the container in both dimensions; when the config has no
                        // container, the rendered view is dropped without any notification.
                        container.addView(view,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
            expressAd.setDislikeCallback(mConfig.getBannerActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    ViewGroup container = mConfig.getBannerContainer();
                    // Dismissal is reported only when there is a container to clear.
                    if (container != null) {
                        container.removeAllViews();
                        notifyAdDismissed();
                    }
                }

                @Override public void onCancel() {

                }
            });
            // Called last, after both listeners are registered, so render results reach the
            // listener installed above.
            expressAd.render();
        }
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }
}
