/*
 * Maps a banner ad's template-type string to one of two layout templates and gives each template
 * its styling: the five-elements text color, a shadow flag, and a layout resource id looked up by
 * name through v.e. typeOf scans values() in declaration order and returns the first template
 * whose supported list contains the string, otherwise TEMPLATE_1.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import a.a.a.a.a.n.v;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public enum BannerAdTemplateType {

    TEMPLATE_1() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] types = {"bannerB"};
            List<String> result = new ArrayList<>();
            for (String type : types) {
                // Each entry gets the suffix "1", so this template matches only "bannerB1".
                result.add(type + "1");
            }
            return result;
        }

        @Override
        public int getFiveElementsTextColor() {
            // ARGB hex: white with alpha 0x66, about 40% opacity; TEMPLATE_2 uses black at 0x4D,
            // about 30%.
            return Color.parseColor("#66FFFFFF");
        }

        @Override
        public boolean isFiveElementsHasShadowLayer() {
            return true;
        }

        @Override
        public int getLayoutId(boolean isAdInfoNotEmpty) {
            // Ad info present selects the full layout name; absent selects the "_default" variant.
            return v.e(
                    isAdInfoNotEmpty ? "mimo_banner_template_1" : "mimo_banner_template_1_default");
        }
    },
    TEMPLATE_2() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] types = {"bannerA", "bannerC", "bannerD", "bannerE"};
            List<String> result = new ArrayList<>();
            for (String type : types) {
                result.add(type + "1");
            }
            return result;
        }

        @Override
        public int getFiveElementsTextColor() {
            return Color.parseColor("#4D000000");
        }

        @Override
        public int getLayoutId(boolean isAdInfoNotEmpty) {
            return v.e(
                    isAdInfoNotEmpty ? "mimo_banner_template_2" : "mimo_banner_template_2_default");
        }
    };

    public abstract List<String> getSupportTemplateTypes();

    public abstract int getFiveElementsTextColor();

    public abstract int getLayoutId(boolean isAdInfoNotEmpty);

    /**
     * Only TEMPLATE_1 overrides this to true.
     */
    public boolean isFiveElementsHasShadowLayer() {
        return false;
    }


    /**
     * baseAdInfo must not be null. Example: "bannerC1" matches TEMPLATE_2, while "bannerC" without
     * the suffix, an unknown string or an empty one all give TEMPLATE_1.
     */
    public static BannerAdTemplateType typeOf(BaseAdInfo baseAdInfo) {
        String templateType = baseAdInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return TEMPLATE_1;
        }

        for (BannerAdTemplateType type : values()) {
            for (String supportTemplateType : type.getSupportTemplateTypes()) {
                if (TextUtils.equals(supportTemplateType, templateType)) {
                    return type;
                }
            }
        }

        return TEMPLATE_1;
    }

}
