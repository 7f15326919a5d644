// Stand-in for the Mimo ad SDK's (obfuscated) device helper.
package a.a.a.a.a.n;

import android.app.Activity;
import android.content.res.Configuration;

public class b_2 {
    /** True on a pad: screen layout size LARGE or more. */
    public static boolean a(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
