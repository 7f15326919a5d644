// Stand-in for the CSMaster framework's quit callback.
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
    void quit();

    void cancel();
}
