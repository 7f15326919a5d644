// Stand-in for ByteDance ad SDK's app compliance info (the SDK can't be had here).
package com.bytedance.sdk.openadsdk;

/** What a download ad must show about the advertised app. */
public class ComplianceInfo {
    private final String mAppName;
    private final String mAppVersion;
    private final String mDeveloperName;
    private final String mPrivacyUrl;

    public ComplianceInfo(String appName, String appVersion, String developerName, String privacyUrl) {
        mAppName = appName;
        mAppVersion = appVersion;
        mDeveloperName = developerName;
        mPrivacyUrl = privacyUrl;
    }

    public String getAppName() { return mAppName; }
    public String getAppVersion() { return mAppVersion; }
    public String getDeveloperName() { return mDeveloperName; }
    public String getPrivacyUrl() { return mPrivacyUrl; }
}
