// Stand-in for Xiaomi ad mediation's per-ad config (the mediation can't be had here).
package com.xiaomi.ad.mediation.internal.loader;

import android.app.Activity;
import android.view.ViewGroup;

/** What the mediation gives an ad; the side that loads the ad fills the public fields. */
public class AdInternalConfig {
    public ViewGroup bannerContainer;
    public Activity bannerActivity;
    public Activity insertActivity;

    public ViewGroup getBannerContainer() { return bannerContainer; }
    public Activity getBannerActivity() { return bannerActivity; }
    public Activity getInsertActivity() { return insertActivity; }
}
