// Stand-in for Xiaomi's game-center SDK entry point (the real sign-in and billing service can't be had here).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

/**
 * A plain AlertDialog on the given activity stands for each of Xiaomi's screens; the button the
 * person clicks gives the result.
 */
public class MiCommplatform {

    /** Only tests set this: then 支付 answers 0 (paid) instead of -18003 (unpaid). */
    public static boolean paidForTests = false;

    private static MiCommplatform instance;
    private boolean userAgreed;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.d("MiCommplatform", "user agreed");
    }

    /** 登录 gives this install's guest account (uid kept in SharedPreferences, new session id). */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final SharedPreferences sp = activity.getSharedPreferences("mi_gamecenter", Context.MODE_PRIVATE);
        ask(activity, "小米账号登录", "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    listener.finishLoginProcess(-12, null);
                    return;
                }
                String uid = sp.getString("uid", null);
                if (uid == null) {
                    uid = String.valueOf(100000000 + new Random().nextInt(900000000));
                    sp.edit().putString("uid", uid).apply();
                }
                String session = UUID.randomUUID().toString();
                listener.finishLoginProcess(0, new MiAccountInfo(uid, session, "游客" + uid));
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener listener) {
        String message = "订单号：" + info.getCpOrderId() + "\n金额：" + info.getAmount();
        ask(activity, message, "支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean pay = which == DialogInterface.BUTTON_POSITIVE;
                listener.finishPayProcess(pay ? (paidForTests ? 0 : -18003) : -18004);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        ask(activity, "确定退出游戏？", "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onExit(which == DialogInterface.BUTTON_POSITIVE ? 10001 : 10002);
            }
        });
    }

    /** Dialog with the confirm word and 取消; both buttons go to onClick. */
    private static void ask(Activity activity, String message, String confirm,
            DialogInterface.OnClickListener onClick) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, onClick)
                .setNegativeButton("取消", onClick)
                .show();
    }
}
