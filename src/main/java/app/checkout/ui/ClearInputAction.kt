/*
 * Resets a text field to its initial text and collapses its dropdown when invoked.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

internal class ClearInputAction(
    private val textState: MutableState<String>,
    private val initialText: String,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        textState.value = initialText
        // Collapsing here means a cleared field never leaves the menu open.
        expandedState.value = false
    }
}
