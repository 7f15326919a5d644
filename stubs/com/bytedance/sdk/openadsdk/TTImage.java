// Stand-in for ByteDance ad SDK's image material (the SDK can't be had here).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String mUrl;
    private final int mWidth;
    private final int mHeight;

    public TTImage(String url, int width, int height) {
        mUrl = url;
        mWidth = width;
        mHeight = height;
    }

    public String getImageUrl() { return mUrl; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
}
