// Stand-in for Xiaomi ad mediation's DSP load tracking (the mediation can't be had here).
package com.xiaomi.ad.mediation.internal.track;

public class DspLoadAction {

    /** An ad as the tracking records it. */
    public static class DspAd {
    }
}
