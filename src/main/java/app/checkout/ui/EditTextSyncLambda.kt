package app.checkout.ui

import com.google.android.material.textfield.TextInputEditText

/**
 * Writes text into the view, then notifies the callback, so the callback sees the field already
 * updated.
 */
class EditTextSyncLambda(
    val editText: TextInputEditText,
    val onTextChanged: (String) -> Unit
) : (String) -> Unit {

    override operator fun invoke(text: String) {
        editText.setText(text)
        onTextChanged.invoke(text)
    }
}
