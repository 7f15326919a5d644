// Stand-in for the CSMaster framework's broadcast helper.
package com.cs.master.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cs.master.callback.CSMasterBroadcastCallBack;

/** Hands each broadcast of ACTION to the callback set last. */
public class BroadCastUtils {
    public static final String ACTION = "com.cs.master.action.BROADCAST";

    private static CSMasterBroadcastCallBack callBack;
    private static Context registeredOn;

    public static void setBroadcastReceiverBack(CSMasterBroadcastCallBack back) {
        callBack = back;
    }

    /** Registers the receiver once per application context. */
    public static void register(Context appContext) {
        if (registeredOn == appContext) {
            return;
        }
        registeredOn = appContext;
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callBack != null) {
                    callBack.onReceiver(context, intent);
                }
            }
        };
        IntentFilter f = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) appContext.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
        else appContext.registerReceiver(r, f);
    }
}
