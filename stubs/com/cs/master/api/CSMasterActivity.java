// Stand-in for the CSMaster framework's splash activity base.
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class CSMasterActivity extends Activity {

    public void onSplashBefore(Context context, Bundle savedInstanceState) {
    }

    /** The game continues from here once the splash is over. */
    public abstract void onSplashFinish();
}
