// Adapter for the splash screen library's compiled name for API 31 and above (SplashScreen.Impl31);
// the public installSplashScreen picks that implementation itself.
package q3;

import android.app.Activity;

public final class a_2 extends b_2 {
    public a_2(Activity activity) {
        super(activity);
    }
}
