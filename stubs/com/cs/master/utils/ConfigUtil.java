// Stand-in for the CSMaster framework's settings loader.
package com.cs.master.utils;

import android.content.Context;

import com.cs.master.entity.CSMasterSDKConfigInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigUtil {

    /** Reads the named keys from assets/sdk.properties; a missing file gives error code -1 and an empty map. */
    public static CSMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
        Map<String, Object> map = new HashMap<>();
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open("sdk.properties")) {
            props.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            LogUtil.e("CSMaster", "sdk.properties: " + e);
            return new CSMasterSDKConfigInfo(-1, map);
        }
        for (String key : keys) {
            if (props.getProperty(key) != null) {
                map.put(key, props.getProperty(key));
            }
        }
        return new CSMasterSDKConfigInfo(0, map);
    }
}
