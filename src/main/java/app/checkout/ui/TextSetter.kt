/*
 * Writes a string into a text field and then passes the same value on to a callback.
 */
package app.checkout.ui

import com.google.android.material.textfield.TextInputEditText

class TextSetter(private val textField: TextInputEditText, private val callback: (String) -> Unit) :
    (String) -> Unit {
        override fun invoke(value: String) {
            textField.setText(value)
            callback(value)
        }
    }
