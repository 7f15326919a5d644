// Stand-in for the CSMaster framework's broadcast callback.
package com.cs.master.callback;

import android.content.Context;
import android.content.Intent;

public interface CSMasterBroadcastCallBack {
    void onReceiver(Context context, String data, int who);

    void onReceiver(Context context, Intent intent);
}
