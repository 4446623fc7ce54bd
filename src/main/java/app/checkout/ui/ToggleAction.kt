/*
 * Invoking it flips the Boolean state, so Compose readers see the new value.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class ToggleAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
