package app.checkout.ui

import androidx.compose.runtime.MutableState

class ResetFieldsAction(
    private val nameState: MutableState<String>,
    private val value: String,
    private val visibleState: MutableState<Boolean>,
    private val errorState: MutableState<String>
) : () -> Unit {
    /**
     * Same reset as ResetFieldsLambda: value restored, visibility off, error cleared.
     */
    override fun invoke() {
        nameState.value = value
        visibleState.value = false
        errorState.value = ""
    }
}
