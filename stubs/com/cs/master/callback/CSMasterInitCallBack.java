// Stand-in for the CSMaster framework's init callback.
package com.cs.master.callback;

public interface CSMasterInitCallBack {
    void onInitSucces(int code, String msg);
}
