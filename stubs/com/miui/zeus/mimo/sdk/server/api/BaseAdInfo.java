// Stand-in for the Mimo ad SDK's ad data as the server sends it.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    private String templateType;

    /** E.g. "bannerA1". */
    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}
