/*
 * Abstract splash screen shown before the game's own splash: it goes fullscreen, calls the
 * onSplashBefore hook, then shows a background image from resources looked up by name at runtime.
 * After about two seconds, or at once when the layout or drawable is missing, control passes to
 * onSplashFinish.
 */
package com.lib.csmaster.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cs.master.api.CSMasterActivity;

/**
 * 在定型游戏的Splash启动之前播放逻辑页
 */
public abstract class CSMasterSplashActivity extends CSMasterActivity {



    /**
     * Looked up by the id name "iv_splash" in the splash layout; set only when both resources
     * exist.
     */
    private ImageView imageView;

    /**
     * 在sdk层面实现逻辑页面内容之前需要做的事情
     */
    @Override
    public void onSplashBefore(Context activity, Bundle savedInstanceState){
        Log.e("**tag**","CSMasterSplashActivity---onSplashBefore---");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏并全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request comes before setContentView, as Android requires window features to
        // be set before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        onSplashBefore(this, savedInstanceState);
        Log.e("**tag**","CSMasterSplashActivity---onCreate---");

        String layoutName = "csmaster_splash_9377";
        String backDrawableName = "bg_master_splash_land";

        // getIdentifier returns 0 for an unknown name, so either id being 0 means no splash is
        // packaged and the flow skips straight to onSplashFinish.
        int layoutid = getResources().getIdentifier(layoutName, "layout", getPackageName());
        int backDrawableId = getResources().getIdentifier(backDrawableName, "drawable", getPackageName());
        if (layoutid == 0 || backDrawableId == 0) {
            //没有配置启动页面的相关资源，则直接回调外部接口onSplashFinish方法，执行后面的逻辑
            Log.e("tag", "没有配置闪屏");
            onSplashFinish();
            return;
        }
        setContentView(layoutid);

        imageView = findViewById(getResources().getIdentifier("iv_splash", "id", getPackageName()));
        //默认在ImageView控件上加载逻辑页背景图片即可

        imageView.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), backDrawableId));
        // 逻辑页展示约两秒后回调onSplashFinish
        new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishRunnable(this), 2000);


    }



}
