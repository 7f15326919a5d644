// Stand-in for the CSMaster framework's floating user badge.
package com.cs.master.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cs.master.entity.user.CSMasterGotUserInfo;

/** Shows the logged-in user's name in a small TextView over the activity's content. */
public class CSFloatViewManager {
    private static final String TAG = "csFloatView";
    private static final CSFloatViewManager INSTANCE = new CSFloatViewManager();
    private CSMasterGotUserInfo userInfo;

    public static CSFloatViewManager getInstance() {
        return INSTANCE;
    }

    public void setCSMasterGotUserInfo(CSMasterGotUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Adds the view once per activity; later calls only update its text. */
    public void showFloatView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView view = content.findViewWithTag(TAG);
        if (view == null) {
            view = new TextView(activity);
            view.setTag(TAG);
            view.setTextSize(12);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setText(userInfo.getUserName());
    }
}
