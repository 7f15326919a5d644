/*
 * Chooses a splash layout from the activity's orientation, with landscape giving
 * TEMPLATE_HORIZONTAL and any other orientation giving TEMPLATE. Each constant resolves its layout
 * resource id by name through v.e.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import a.a.a.a.a.n.b_2;
import a.a.a.a.a.n.v;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

public enum SplashAdTemplateType {

    TEMPLATE() {
        @Override
        public int getLayoutId() {
            return v.e("mimo_splash_view_ad_template");
        }

        public int getAppElementsTextColor() {
            return Color.parseColor("#4DFFFFFF");
        }
    },
    TEMPLATE_HORIZONTAL() {
        @Override
        public int getLayoutId() {
            return v.e("mimo_splash_view_ad_template_horizontal");
        }
    };

    public static SplashAdTemplateType typeOf(Activity activity) {
        // A null activity, or a true b_2.a result, gives the horizontal layout without reading the
        // configuration.
        if (activity == null || b_2.a(activity)) {
            return TEMPLATE_HORIZONTAL;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // Portrait and ORIENTATION_UNDEFINED both end here and get the vertical template.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return TEMPLATE;
        } else {
            return TEMPLATE_HORIZONTAL;
        }
    }

    public abstract int getLayoutId();

}
