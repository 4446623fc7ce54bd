/*
 * Wraps an integer state as a setter callback, writing each received value into it.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

private class IntStateSetter(
    private val state: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.value = value
    }
}
