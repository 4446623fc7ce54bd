// Adapter for androidx.core's compiled name of ViewCompat: i_2.u() is
// setOnApplyWindowInsetsListener.
package t3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class j0_2 {
    public static final class i_2 {
        public static void u(View view, OnApplyWindowInsetsListener listener) {
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }
}
