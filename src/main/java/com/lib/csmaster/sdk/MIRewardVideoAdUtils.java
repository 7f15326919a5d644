/*
 * Loads a reward video through the RewardVideoAd SDK, shows it as soon as its material is cached,
 * and relays the outcome to one static callback. initRewardAd stores the callback, reuses or
 * creates the shared ad instance and starts loading. onAdLoadSuccess calls showRewardVideo, whose
 * listener reports the reward, dismissal and render failure. Load failure, dismissal and render
 * failure each notify the callback and then call destroyVideo, which recycles and clears the
 * shared instance. All state is static, so a later initRewardAd call replaces the callback that
 * any flow still running will use.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class MIRewardVideoAdUtils {

    private static String mRewardTips;

    /**
     * Codes sent as statusCode: a load or render failure sends -1 with isReward false, a dismissal
     * sends 4 with false, and a reward sends 100 with true.
     */
    public static int RewardVideo_onAdReady = 0;
    public static int RewardVideo_onAdFailed = -1;
    public static int RewardVideo_onAdClick = 2;
    public static int RewardVideo_onAdShow = 3;
    public static int RewardVideo_onAdClose = 4;
    public static int RewardVideo_onAdErroe = 5;
    public static int RewardVideo_onRewardVerify = 100;


    public interface IRewardVideoAdCallback {
        /**
         * @param isReward   是否发放奖励
         * @param statusCode 状态码
         */
        void appRewardVideoAd(boolean isReward, int statusCode);
    }

    /**
     * Replaced on every initRewardAd call; every use is null-checked, so passing a null callback
     * only silences the notifications.
     */
    private static IRewardVideoAdCallback adCallback;

    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INTERACT_TIPS = "观看并互动获取奖励";
    private static final String REWARD_SCENE_AD_CLICK = "点击转化按钮领取奖励";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";

    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";


    private static String TAG = "mi_ad";

    private static boolean refresh_again = false;

    //奖励广告
    private static RewardVideoAd rewardVideoAd;

    /**
     * The context must be an Activity, because showRewardVideo casts it when the load succeeds. An
     * instance left over from a flow that was not destroyed is reused rather than replaced.
     */
    public static void initRewardAd(Context context, String PORTRAIT_POS_ID, IRewardVideoAdCallback callback) {
        adCallback = callback;
        Log.e("mi_ad ", "  PORTRAIT_POS_ID:" + PORTRAIT_POS_ID);
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAd();
        }

        rewardVideoAd.loadAd(PORTRAIT_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                printStatusMsg("请求广告成功，服务端成功返回广告 ");

            }

            @Override
            public void onAdLoadSuccess() {
                printStatusMsg("请求广告成功，且素材缓存成功 可调用show展示广告");
                // Showing starts straight from the load callback, so callers never call show
                // themselves.
                showRewardVideo(context);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                printStatusMsg("广告加载失败 errorCode= " + errorCode + " errorMsg:" + errorMsg);
                if (adCallback != null) {
                    adCallback.appRewardVideoAd(false, RewardVideo_onAdFailed);
                }

                // Clearing the field here makes the next initRewardAd build a fresh instance.
                destroyVideo();
            }
        });
    }

    private static void showRewardVideo(Context context) {
        // A non-Activity context throws ClassCastException at this cast.
        rewardVideoAd.showAd((Activity) context, new RewardVideoAd.RewardVideoInteractionListener() {

            @Override
            public void onAdPresent() {
                printStatusMsg("广告被曝光");
            }

            @Override
            public void onAdClick() {
                printStatusMsg("广告点击");
            }

            @Override
            public void onAdDismissed() {
                printStatusMsg("广告消失");
                // Dismissal always reports false, even after onReward has fired, so callers must
                // grant the reward on code 100 and not on this close.
                if (adCallback != null) {
                    adCallback.appRewardVideoAd(false, RewardVideo_onAdClose);
                }
                destroyVideo();

            }

            @Override
            public void onAdFailed(String msg) {
                printStatusMsg("渲染失败 msg:" + msg);
                if (adCallback != null) {
                    adCallback.appRewardVideoAd(false, RewardVideo_onAdFailed);
                }

                destroyVideo();
            }

            @Override
            public void onVideoStart() {
                printStatusMsg("视频开始播放");
            }

            @Override
            public void onVideoPause() {
                printStatusMsg("视频播放完成");
            }

            @Override
            public void onVideoSkip() {
                printStatusMsg("跳过视频播放");
            }

            @Override
            public void onVideoComplete() {
                printStatusMsg("视频播放完成");
            }

            @Override
            public void onPicAdEnd() {
                printStatusMsg("图片类型广告播放完成");
            }

            @Override
            public void onReward() {
                printStatusMsg("激励回调");
                // The reward does not destroy the ad; cleanup waits for the later dismissal.
                if (adCallback != null) {
                    adCallback.appRewardVideoAd(true, RewardVideo_onRewardVerify);
                }
            }
        });

    }

    private static void printStatusMsg(final String txt) {
        if (txt != null) {
            Log.d(TAG, txt);
        }
    }

    /**
     * The field is cleared, so the next initRewardAd loads on a new instance.
     */
    public static void destroyVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.recycle();
            rewardVideoAd = null;
        }

        printStatusMsg("释放视频广告资源.");

    }
}
