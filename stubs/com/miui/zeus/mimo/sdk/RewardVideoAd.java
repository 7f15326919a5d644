// Stand-in for the Mimo ad SDK's reward video ad.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/** A plain dialog stands for the video: 领取奖励 = watched to the end, 关闭 = skipped. */
public class RewardVideoAd {

    private RewardVideoInteractionListener listener;
    private AlertDialog dialog;
    private boolean recycled;

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(String posId, RewardVideoLoadListener loadListener) {
        if (recycled) {
            loadListener.onAdLoadFailed(-2, "ad recycled");
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            loadListener.onAdLoadFailed(-1, "empty position id");
            return;
        }
        // Both success callbacks fire at once on the calling thread, and nothing is fetched in
        // this stub. The Mimo SDK instead requests the ad over the network and reports the load
        // later, once the ad is ready.
        loadListener.onAdRequestSuccess();
        loadListener.onAdLoadSuccess();
    }

    // Callbacks read the field each time, so nothing more arrives once recycle() has run.
    public void showAd(Activity activity, RewardVideoInteractionListener interactionListener) {
        listener = interactionListener;
        dialog = new AlertDialog.Builder(activity)
                .setMessage("激励视频")
                .setCancelable(false)
                .setPositiveButton("领取奖励", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onVideoComplete();
                        if (listener != null) listener.onReward();
                        dismiss();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onVideoSkip();
                        dismiss();
                    }
                })
                .show();
        interactionListener.onAdPresent();
        interactionListener.onVideoStart();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (listener != null) listener.onAdDismissed();
    }

    public void recycle() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        listener = null;
        recycled = true;
    }
}
