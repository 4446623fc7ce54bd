/*
 * Writes a new value to the state only if every character is a digit, so "12a" keeps the old
 * value, while an empty string passes.
 */
package app.checkout.ui

import android.text.TextUtils
import androidx.compose.runtime.MutableState

internal class DigitsOnlySetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (TextUtils.isDigitsOnly(value)) {
            state.value = value
        }
    }
}
