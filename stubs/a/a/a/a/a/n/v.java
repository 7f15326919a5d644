// Stand-in for the Mimo ad SDK's (obfuscated) resource lookup helper.
package a.a.a.a.a.n;

import android.content.Context;

import com.miui.zeus.mimo.sdk.MimoSdk;

public class v {
    /** Id of the layout of that name in the app that called MimoSdk.init; 0 if none or no init. */
    public static int e(String name) {
        Context c = MimoSdk.getContext();
        return c == null ? 0 : c.getResources().getIdentifier(name, "layout", c.getPackageName());
    }
}
