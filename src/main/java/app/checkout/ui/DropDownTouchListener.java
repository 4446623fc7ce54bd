package app.checkout.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Any touch focuses the field and opens its suggestion list.
 */
public final class DropDownTouchListener implements View.OnTouchListener {

    public final AutoCompleteTextView view;

    public DropDownTouchListener(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        view.requestFocus();
        view.showDropDown();
        // Returning true consumes the touch, so the view's own touch handling does not run.
        return true;
    }
}
