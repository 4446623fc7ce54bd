package app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * 1D lambda subclass that writes the received [String] into the captured [MutableState].
 */
internal class StringStateSetter3(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    /**
     * Each call replaces the state's value, so composables reading that state see the latest
     * string.
     */
    override fun invoke(string: String) {
        state.value = string
    }
}
