// Adapter for androidx.core's compiled name of WindowCompat: a() is setDecorFitsSystemWindows.
package t3;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class z0_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
