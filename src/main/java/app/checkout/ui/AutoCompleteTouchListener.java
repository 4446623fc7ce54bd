/*
 * Makes every touch event on an autocomplete field, not only a tap, focus it and open its
 * suggestion list; returning true consumes the event, so the field's own touch handling does not
 * run.
 */
package app.checkout.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteTouchListener implements View.OnTouchListener {

    public final AutoCompleteTextView view;

    public AutoCompleteTouchListener(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        view.requestFocus();
        view.showDropDown();
        return true;
    }
}
