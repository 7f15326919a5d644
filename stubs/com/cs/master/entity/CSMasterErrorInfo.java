// Stand-in for the CSMaster framework's error info.
package com.cs.master.entity;

public class CSMasterErrorInfo {
    public final int code;
    public final String msg;

    public CSMasterErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
