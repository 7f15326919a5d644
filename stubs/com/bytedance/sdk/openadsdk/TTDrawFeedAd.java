// Stand-in for ByteDance ad SDK's draw feed ad type (the SDK can't be had here).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {

    interface DrawVideoListener {
        void onClick();
        void onClickRetry();
    }
}
