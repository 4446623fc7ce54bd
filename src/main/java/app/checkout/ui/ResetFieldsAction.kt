/*
 * Action that writes a fixed value into the name state, sets the visibility flag to false and
 * clears the error text.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class ResetFieldsAction(
    private val nameState: MutableState<String>,
    private val value: String,
    private val visibleState: MutableState<Boolean>,
    private val errorState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        nameState.value = value
        visibleState.value = false
        errorState.value = ""
    }
}
