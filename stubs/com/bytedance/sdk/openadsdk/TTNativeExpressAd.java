// Stand-in for ByteDance ad SDK's express (SDK-rendered) ad (the SDK can't be had here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Person events come from the ad's view; the downloader and video player use the public listener fields. */
public class TTNativeExpressAd {
    /** The ad's text, set by the side that loads the ad. */
    public String text;
    public boolean canInterruptVideoPlay;
    public TTAppDownloadListener downloadListener;
    public ExpressVideoAdListener videoAdListener;
    private final Context mContext;
    private final int mInteractionType;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislike;
    private View mView;
    private Dialog mDialog;
    private boolean mDestroyed;

    public TTNativeExpressAd(Context context, int interactionType) {
        mContext = context;
        mInteractionType = interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = callback;
    }

    public void render() {
        if (mDestroyed) {
            mListener.onRenderFail(null, "ad destroyed", -1);
            return;
        }
        mView = buildView();
        // The new view has not been laid out yet, so width and height are both 0 here, unlike the
        // real SDK, which reports the size of the rendered ad.
        mListener.onRenderSuccess(mView, mView.getWidth(), mView.getHeight());
    }

    /** The view built by the last render() or showInteractionExpressAd(). */
    public View getExpressAdView() { return mView; }

    public int getInteractionType() { return mInteractionType; }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }
    public void setVideoAdListener(ExpressVideoAdListener listener) { videoAdListener = listener; }

    /** Shows the ad's view in a plain android.app.Dialog; the close mark dismisses it. */
    public void showInteractionExpressAd(Activity activity) {
        mView = buildView();
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView);
        mDialog.show();
    }

    public void destroy() { mDestroyed = true; }

    private View buildView() {
        FrameLayout view = new FrameLayout(mContext);
        TextView body = new TextView(mContext);
        body.setText(text);
        view.addView(body);
        TextView close = new TextView(mContext);
        close.setText("×");
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdClicked(v, mInteractionType);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, mInteractionType);
                }
            }

            @Override public void onViewDetachedFromWindow(View v) {
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mDislike != null) {
                    mDislike.onShow();
                    // Here the reason is always position 0 and "not interested" and no dialog
                    // opens, while the real SDK lets the person pick a reason in its own dislike
                    // dialog.
                    mDislike.onSelected(0, "not interested", false);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onClickRetry();
        void onVideoAdComplete();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoAdStartPlay();
        void onVideoError(int errorCode, int extraCode);
        void onVideoLoad();
        void onProgressUpdate(long current, long duration);
    }
}
