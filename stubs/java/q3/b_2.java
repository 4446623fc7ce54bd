// Adapter for the splash screen library's compiled name (SplashScreen.Impl): a() installs the
// splash screen through its public API.
package q3;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

public class b_2 {
    protected final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        SplashScreen.installSplashScreen(activity);
    }
}
