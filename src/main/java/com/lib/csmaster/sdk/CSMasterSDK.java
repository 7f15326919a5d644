/*
 * Xiaomi channel adapter for the CSMaster base SDK that connects the base's login, payment, quit
 * and lifecycle hooks to MiCommplatform and the Mimo ad SDK. Login and payment first go through
 * the base (onGotUserInfo, onGotOrderInfo) to get server-side user and order data, then report to
 * the game through the inherited loginCallBack and payCallBack. initGameActivity reads the ad
 * settings from configInfo and registers the broadcast receiver that replays the stored mPayInfo,
 * so it runs before payments or ads are used. Callers reach the single instance through
 * getInstance.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterBroadcastCallBack;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.cs.master.utils.LogUtil;
import com.cs.master.widget.CSFloatViewManager;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CSMasterSDK extends CSMasterBaseSDK {

    /**
     * Set only by the Mimo init callbacks, true after success and false after failure; it stays
     * false when miAdOpen is off.
     */
    private static boolean miAdSdkInit = false;//小米sdk的ad是否初始化
    private final String CHANNEL_NAME = "xiaomi";
    /**
     * Last order passed to doPayBySDK; the broadcast receiver registered in xiaomiInit pays for it
     * again through miPay.
     */
    private CSMasterCpPayInfo mPayInfo;
    private static CSMasterSDK masterSDk;
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    private String userName;//用户名
    /**
     * Filled from the base's user info after a successful login, together with registerTime and
     * pay_times.
     */
    private long curTime;//登录结果返回的时间戳
    private long registerTime; //注册时间
    private int pay_times = 0; //充值次数

    private String rewardVideoAppId;//激励视频广告appId

    private String rewardVideoADPosID; //激励视频广告广告位id

    /**
     * Lazily creates the single instance with double-checked locking, so concurrent first calls
     * build it only once under the class lock.
     */
    public static CSMasterSDK getInstance(){
        if (masterSDk==null){
            synchronized (CSMasterSDK.class){
                if (masterSDk==null){
                    masterSDk = new CSMasterSDK();
                }
            }

        }
        return masterSDk;
    }

    private boolean miAdOpen = false;//是否开启小米激励视频广告
    private String TAG_AD = "xiaomi_ad";
    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        //初始化支付
        xiaomiInit();
        //初始化广告
        xiaomiInitAd(activity);

    }

    /**
     * Reports init success to the caller at once, before the Xiaomi payment and ad setup run, so
     * an ad init failure never reaches initCallBack.
     */
    @Override
    public void initGameActivity(Activity activity, CSMasterInitCallBack initCallBack) {
        super.initGameActivity(activity, initCallBack);
        initCallBack.onInitSucces(CSCODE_INIT_SUCCESS, CSMSG_INIT_SUCCESS);
        xiaomiInit();
        xiaomiInitAd(activity);
    }

    /**
     * Only the Intent variant of the callback acts, starting payment of the stored mPayInfo; the
     * data variant ignores its arguments.
     */
    private void xiaomiInit(){
        BroadCastUtils.setBroadcastReceiverBack(new CSMasterBroadcastCallBack() {
            @Override
            public void onReceiver(Context context, String data, int who) {

            }

            @Override
            public void onReceiver(Context context, Intent intent) {
                //收到广播后发起当前订单的支付
                miPay(mPayInfo);
            }
        });
    }

    private void xiaomiInitAd(Activity activity){
        // Only the exact string "true" turns ads on; any other value leaves miAdOpen false and
        // skips Mimo setup entirely.
        miAdOpen = ((String) configInfo.getSdkConfigMap().get("miAdOpen")).equals("true");
        rewardVideoAppId =  (String) configInfo.getSdkConfigMap().get("rewardVideoAppId");
        rewardVideoADPosID = (String)configInfo.getSdkConfigMap().get("rewardVideoADPosID");
        Log.e(TAG_AD,"miAdOpen:"+miAdOpen+" rewardVideoAppId:"+rewardVideoAppId+" rewardVideoADPosID:"+rewardVideoADPosID);
        //判断是否开启广告
        if (miAdOpen) {
            // Initialization is asynchronous: miAdSdkInit changes only when one of these callbacks
            // fires, after this method has returned.
            MimoSdk.init(activity, new MimoSdk.InitCallback() {
                @Override
                public void success() {
                    //初始化成功
                    Log.e(TAG_AD,"init success");
                    miAdSdkInit = true;
                }

                @Override
                public void fail(int code, String errorMessage) {
                    Log.e(TAG_AD," init fail: code:" + code +" msg:" + errorMessage);
                    //初始化失败
                    miAdSdkInit = false;
                }
            });
            // These switches are set right after the init call, whether or not init has finished.
            MimoSdk.setDebugOn(true);//打开测试开关
            //false=线上环境
            MimoSdk.setStagingOn(false);

        }
    }


    @Override
    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack) {
        super.login(context, masterLoginCallBack);
        // Marks user agreement with the Xiaomi platform before the login screen opens; the result
        // arrives in finishLoginProcess.
        MiCommplatform.getInstance().onUserAgreed(mActivity);
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                switch (code) {
                    // Code 0 is the only success path: the Xiaomi uid, session and nickname go to
                    // the base's onGotUserInfo to get the game-server account.
                    case 0:
                        String uid = miAccountInfo.getUid();
                        String session = miAccountInfo.getSessionId();
                        String nikename = miAccountInfo.getNikename();
                        final Map<String, String> extMap=new HashMap<>();
                        extMap.put("uid", uid);
                        extMap.put("session", session);
                        extMap.put("nikename", nikename);
                        //当得到用户信息之后掉用

                        LogUtil.e("libMaster","uid:"+uid+"   session:"+session+"    nikename:" + nikename);

                        // Posting with delay 0 to the main looper runs the server exchange on the
                        // main thread after the current callback returns.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onGotUserInfo(mActivity, getChannelName(), extMap, new CSMasterCallBack<CSMasterGotUserInfo>() {
                                    @Override
                                    public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                                        // Caches account data, shows the floating view, then tags
                                        // the user info with the Xiaomi uid before handing it to
                                        // the game.
                                        userName = csMasterGotUserInfo.getUserName();
                                        curTime = Long.valueOf(csMasterGotUserInfo.getTimestamp());
                                        registerTime = Long.valueOf(csMasterGotUserInfo.getRegister_time());
                                        pay_times = csMasterGotUserInfo.getPay_times();
                                        CSFloatViewManager.getInstance().setCSMasterGotUserInfo(csMasterGotUserInfo);
                                        CSFloatViewManager.getInstance().showFloatView(mActivity);
                                        csMasterGotUserInfo.setChanenelUid(uid);
                                        loginCallBack.onSuccess(csMasterGotUserInfo);
                                    }

                                    @Override
                                    public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                                        // Whatever error the base reports, the game always
                                        // receives the same code -100103.
                                        loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                                    }
                                });

                            }
                        }, 0);


                        break;
                    // -12 is reported as -100101, -18006 ends with no callback at all, and any
                    // other nonzero code gives -100103.
                    case -12:
                        loginCallBack.onFailed(new CSMasterErrorInfo(-100101, "登陆取消"));
                        break;
                    case -18006:
                        //不做处理
                        break;
                    default:
                        loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                        break;
                }
            }
        });//登录界面
    }

    @Override
    public void doPayBySDK(final Context context, final CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
        // A payment proceeds only if more than 10 s have passed since the last attempt; otherwise
        // it is dropped with only a log and no callback to the game.
        if (CSMasterApplication.isFastClick()) {
            super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
            mPayInfo = masterCpPayInfo;

            boolean watchAd = false;
            // A terminalId of exactly "ad" selects the rewarded-video path instead of a Xiaomi
            // purchase; null or any other value goes to miPay.
            if (masterCpPayInfo.getTerminalId() != null && masterCpPayInfo.getTerminalId().equals("ad")) {
                watchAd = true;
            }

            Log.e("mi_ad ", " miAdOpen:"+ configInfo.getSdkConfigMap().get("miAdOpen") +" watchAd:" + watchAd);
            if(watchAd){
                //获取微信sdk配置参数
                String WXAPPID = (String) configInfo.getSdkConfigMap().get("WxAppid");
                // Reads miAdOpen from config again instead of the cached field; if it is not
                // "true" the user sees a toast and no callback is made.
                if(!((String) configInfo.getSdkConfigMap().get("miAdOpen")).equals("true")){
                    Toast.makeText(mActivity,"尚未开启激励视频广告",Toast.LENGTH_LONG).show();
                    return;
                }

                // Plays the video for the ad slot id read in xiaomiInitAd.
                MIRewardVideoAdUtils.initRewardAd(mActivity, rewardVideoADPosID,
                        new MIRewardVideoAdUtils.IRewardVideoAdCallback() {
                            @Override
                            public void appRewardVideoAd(boolean isFinish, int callBackType) {
                                // Only the reward-verify callback type counts as success, and its
                                // bundle carries an empty order id because no purchase was made;
                                // every other type reports -100201.
                                Log.e("xiaomi_ad ", " 玩家观看视频情况 isFinish:"+ isFinish + " 开发发放奖励__" + callBackType);
                                //玩家广告观看完毕 激励视频完成
                                if (callBackType == MIRewardVideoAdUtils.RewardVideo_onRewardVerify) {
                                    Log.e("xiaomi_ad ", " 玩家观看视频完成 开发发放奖励__");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_order_id", "");
                                    bundle.putString("terminalId", "" + masterCpPayInfo.getTerminalId());
                                    bundle.putString("extraData", "" + masterCpPayInfo.getExtraData());
                                    if (payCallBack != null) {
                                        payCallBack.onSuccess(bundle);
                                    }
                                    // Clearing payCallBack after the first result makes later ad
                                    // callbacks for the same order do nothing.
                                    payCallBack = null;
                                } else {
                                    if (payCallBack != null) {
                                        payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                                    }
                                    payCallBack = null;
                                }
                            }

                        });
            } else {
                miPay(masterCpPayInfo);
            }
        } else {
            Log.e("libMaster", "支付操作频繁");
        }
    }

    /**
     * Two steps: the base's onGotOrderInfo creates the order, then its id, amount and ext data
     * fill a MiBuyInfo for miUniPay. Failures reach the game as -100204, except cancel (-100200)
     * and -18006, which sends nothing.
     */
    private void miPay(CSMasterCpPayInfo masterCpPayInfo){

        final Map<String,Object> paymap=new HashMap<>();
        onGotOrderInfo(mActivity, getChannelName(), masterCpPayInfo, paymap, new CSMasterCallBack<CSMasterGotPayInfo>() {
            @Override
            public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
                String ext = csMasterGotPayInfo.getExt();
                String cpUserInfo = "";
                // ext is expected to be a JSON object with a cpUserInfo string; if parsing fails,
                // the purchase still goes ahead with an empty cpUserInfo.
                try {
                    JSONObject jsonObject = new JSONObject(ext);
                    cpUserInfo = jsonObject.getString("cpUserInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("libMaster", cpUserInfo);
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                miBuyInfo.setCpOrderId(csMasterGotPayInfo.getOrderId());//订单号
                miBuyInfo.setCpUserInfo(cpUserInfo);
                miBuyInfo.setAmount(Integer.valueOf(csMasterGotPayInfo.getAmount()));
                Bundle mBundle=new Bundle();
                // Role details from the game's pay request travel to Xiaomi in the extra bundle;
                // partyName is always the fixed placeholder.
                mBundle.putString("balance", masterCpPayInfo.getCpUserInfo().getBalance());//用户余额
                mBundle.putString("vip", masterCpPayInfo.getCpUserInfo().getVipLevel());//vip等级
                mBundle.putString("lv", masterCpPayInfo.getCpUserInfo().getGameLevel());//角色等级
                mBundle.putString("partyName", "无");//工会名称
                mBundle.putString("roleName", masterCpPayInfo.getCpUserInfo().getRoleName());//角色名称
                mBundle.putString("roleId", masterCpPayInfo.getCpUserInfo().getRoleId());//角色id
                mBundle.putString("serverName", masterCpPayInfo.getZoneName());//所在服务器
                miBuyInfo.setExtraInfo(mBundle);
                try {
                    MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
                        @Override
                        public void finishPayProcess(int code) {
                            Log.e("tag", code + "====");
                            switch (code) {
                                // Code 0 returns the server order id; -18004 becomes cancel
                                // (-100200), -18006 sends nothing, and -18003 or any other code
                                // gives -100204.
                                case 0:
                                    Bundle bundle=new Bundle();
                                    bundle.putString("key_order_id", csMasterGotPayInfo.getOrderId());
                                    payCallBack.onSuccess(bundle);
                                    break;
                                case -18004:
                                    payCallBack.onFailed(new CSMasterErrorInfo(-100200, "支付取消"));
                                    break;
                                case -18006:
                                    //不做处理
                                    break;
                                case -18003:
                                    payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                                    break;
                                default:
                                    payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting miUniPay is reported the same way as a failed
                    // order.
                    payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
            }
        });
    }

    @Override
    public void quit(Context context, CSMasterQuitCallBack quitCallBack) {
        LogUtil.i("==========quit==========");
        MiCommplatform.getInstance().miAppExit(mActivity,new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 confirms the exit; any other code is passed to the game as
                // cancel.
                if(code==10001){
                   quitCallBack.quit();
                } else {
                    quitCallBack.cancel();
                }
            }
        });
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        // Besides the base cleanup, releases any rewarded video held by MIRewardVideoAdUtils.
        MIRewardVideoAdUtils.destroyVideo();
    }


    @Override
    public void submitUserInfo(Context context, CSMasterGameAction masterGameAction, CSMasterPlatformSubUserInfo masterPlatformSubUserInfo) {
        super.submitUserInfo(context, masterGameAction, masterPlatformSubUserInfo);
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    /**
     * Keys the base loads into configInfo; xiaomiInitAd reads the last three, and appKey and appId
     * are the same keys CSMasterApplication puts into MiAppInfo.
     */
    @Override
    public String[] getConfigKeys() {
        return new String[]{
                "appKey",
                "appId",
                "miAdOpen",
                "rewardVideoAppId",
                "rewardVideoADPosID"
        };
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.0.7";
    }

    /**
     * Matches quit, which leaves exit confirmation to miAppExit and only relays its result.
     */
    @Override
    public boolean hadPlatformQuitUI() {
        return true;
    }
}
