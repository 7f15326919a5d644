// Stand-in for the plumbing shared by Xiaomi ad mediation's ad classes (the mediation can't be had here).
package com.xiaomi.ad.mediation;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

/** Config, tracking (a log line is the record), download and destroyed state. */
public abstract class MMBaseAd {
    protected AdInternalConfig mConfig;
    protected boolean mDownloadFinished;
    private boolean mDestroyed;

    public MMBaseAd(Context context, AdInternalConfig config) { mConfig = config; }

    public abstract String getDspName();

    public DspLoadAction.DspAd generateTrackAd() { return new DspLoadAction.DspAd(); }

    protected void trackInteraction(String action) {
        MLog.d("MMAdTrack", getDspName() + " " + action);
    }

    protected void trackErrorAction(String action, int code, String msg) {
        MLog.d("MMAdTrack", getDspName() + " " + action + " code=" + code + " msg=" + msg);
    }

    protected void setDownLoadState() { mDownloadFinished = true; }
    protected void resetDownState() { mDownloadFinished = false; }

    public void destroy() { mDestroyed = true; }
    public boolean isDestroyed() { return mDestroyed; }
}
