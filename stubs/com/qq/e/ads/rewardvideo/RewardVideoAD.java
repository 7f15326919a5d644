// Stand-in for Tencent ad SDK's reward video ad (the SDK can't be had here).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class RewardVideoAD {
    private final String mPosId;
    private boolean mShown;

    public RewardVideoAD(Context context, String posId) { mPosId = posId; }

    /** A loaded ad: one with a non-empty position id. */
    public boolean isValid() { return !TextUtils.isEmpty(mPosId); }

    public void showAD() {
        Log.d("RewardVideoAD", "showAD " + mPosId);
        mShown = true;
    }

    public boolean hasShown() { return mShown; }
}
