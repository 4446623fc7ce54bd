package app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Passes every string straight into the state with no filtering, so an empty value clears the
 * field.
 */
internal class SelectionSetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
