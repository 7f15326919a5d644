/*
 * Android Application subclass whose onCreate only logs. It also holds a process-wide rate limit
 * for payments and a private routine that loads appId and appKey from the SDK config into a
 * MiAppInfo. The static isFastClick state is shared by every caller.
 */
package com.lib.csmaster.sdk;

import android.app.Application;
import android.util.Log;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class CSMasterApplication extends Application{

    private static final int MIN_DELAY_TIME = 10000;// 10 秒
    private static long lastClickTime;

    private MiAppInfo appInfo;
    private CSMasterSDKConfigInfo configInfo;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("tag", "init------");
    }

    /**
     * Loads the keys named by getConfigKeys; a nonzero error code means the config file could not
     * be loaded, and appInfo then stays unset.
     */
    private void initConfig() {
        configInfo = ConfigUtil.loadConfig(this, getConfigKeys());
        if (configInfo.getErrorCode() != 0) {
            LogUtil.i("缺少sdk.properties文件");
            return;
        } else {
            //通过此Map来获取配置文件中设置的配置信息
            String appId = (String) configInfo.getSdkConfigMap().get("appId");
            String appKey = (String) configInfo.getSdkConfigMap().get("appKey");
            appInfo = new MiAppInfo();
            appInfo.setAppId(appId);
            appInfo.setAppKey(appKey);
        }
    }

    /**
     * Returns true only when more than 10000 ms have passed since the previous call. lastClickTime
     * is updated on every call, accepted or not, so calls 4 s apart keep returning false. The very
     * first call compares against 0 and returns true.
     */
    public static boolean isFastClick() {
        boolean state = false;
        long currentClickTime= System.currentTimeMillis();
        long timeDifference = currentClickTime - lastClickTime;
        if ( timeDifference > MIN_DELAY_TIME) {
            state = true;
        }
        lastClickTime = currentClickTime;
        return state;
    }


    private String[] getConfigKeys(){
        return new String[]{
                "appKey",
                "appId",
        };
    }

}
