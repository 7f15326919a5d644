// Stand-in for the CSMaster framework's base SDK class and its game server (the framework can't be had here).
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Base of a channel adapter. onGotUserInfo and onGotOrderInfo stand in for the game server:
 * they answer at once, keeping register times and the order count in SharedPreferences.
 */
public abstract class CSMasterBaseSDK {
    public static final int CSCODE_INIT_SUCCESS = 1;
    public static final String CSMSG_INIT_SUCCESS = "初始化成功";
    private static final String PREFS = "csmaster_server";

    protected Activity mActivity;
    protected CSMasterSDKConfigInfo configInfo;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;

    public void initGameActivity(Activity activity) {
        init(activity);
    }

    /** Same as initGameActivity(Activity) without calling it; the callback is left to the channel. */
    public void initGameActivity(Activity activity, CSMasterInitCallBack initCallBack) {
        init(activity);
    }

    private void init(Activity activity) {
        mActivity = activity;
        configInfo = ConfigUtil.loadConfig(activity, getConfigKeys());
        BroadCastUtils.register(activity.getApplicationContext());
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
    }

    public void onCreate(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo info) {
        LogUtil.i("submitUserInfo " + action + " " + info);
    }

    public abstract void quit(Context context, CSMasterQuitCallBack quitCallBack);

    public abstract String getChannelName();

    public abstract String[] getConfigKeys();

    public abstract String getPlatformVersion();

    public abstract boolean hadPlatformQuitUI();

    /** Server check of a channel login: needs "uid" and "session" in ext. */
    public void onGotUserInfo(Activity activity, String channel, Map<String, String> ext,
                              CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String uid = ext.get("uid");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ext.get("session"))) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "缺少uid或session"));
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis() / 1000;
        String key = "register_time_" + channel + "_" + uid;
        if (!sp.contains(key)) {
            sp.edit().putLong(key, now).apply();
        }
        callBack.onSuccess(new CSMasterGotUserInfo(channel + "_" + uid, String.valueOf(now),
                String.valueOf(sp.getLong(key, now)), sp.getInt("pay_times", 0)));
    }

    /** Server order: the amount must be a positive whole number of yuan. */
    public void onGotOrderInfo(Activity activity, String channel, CSMasterCpPayInfo payInfo,
                               Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        int amount;
        try {
            amount = Integer.parseInt(payInfo.getAmount());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            callBack.onFailed(new CSMasterErrorInfo(-2, "金额错误"));
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt("pay_times", sp.getInt("pay_times", 0) + 1).apply();
        String ext = new JSONObject(Collections.singletonMap("cpUserInfo", payInfo.getExtraData())).toString();
        callBack.onSuccess(new CSMasterGotPayInfo(channel + "_" + UUID.randomUUID(), String.valueOf(amount), ext));
    }
}
