package app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Writes each new value into the Compose state, which triggers recomposition.
 */
class StringStateSetter2(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        state.value = string
    }
}
