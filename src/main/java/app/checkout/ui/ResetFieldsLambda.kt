package app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Restores a field to the given value, hides its extra UI and clears the error text.
 */
class ResetFieldsLambda(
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
