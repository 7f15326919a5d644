/*
 * Runnable that calls onSplashFinish on the given splash activity, used to end the splash screen
 * after its delay.
 */
package com.lib.csmaster.sdk;

/**
 * 执行时回调Splash对象的onSplashFinish方法
 */
class SplashFinishRunnable implements Runnable {
    final  CSMasterSplashActivity splashActivity;

     SplashFinishRunnable(CSMasterSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.onSplashFinish();
    }
}
