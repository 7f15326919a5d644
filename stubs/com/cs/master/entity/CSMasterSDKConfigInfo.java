// Stand-in for the CSMaster framework's loaded settings.
package com.cs.master.entity;

import java.util.Map;

/** Error code 0 means sdk.properties was read; the map holds the requested keys. */
public class CSMasterSDKConfigInfo {
    private final int errorCode;
    private final Map<String, Object> sdkConfigMap;

    public CSMasterSDKConfigInfo(int errorCode, Map<String, Object> sdkConfigMap) {
        this.errorCode = errorCode;
        this.sdkConfigMap = sdkConfigMap;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Map<String, Object> getSdkConfigMap() {
        return sdkConfigMap;
    }
}
