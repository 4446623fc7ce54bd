package app.checkout.ui

import com.google.android.material.textfield.TextInputEditText

// Shows the value in the field and passes it on to the callback
class InputTextUpdater(private val editText: TextInputEditText,
                       private val onValueChange: (String) -> Unit) : (String) -> Unit {
    /**
     * The text is set first, then the callback receives the same value.
     */
    override fun invoke(it: String) {
        editText.setText(it)
        onValueChange(it)
    }
}
