/*
 * Inverts the fragment's radioDefaultSelection and the shared flag together on each call, so they
 * stay in step only if they start equal.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class ToggleSaveAsDefaultAction(
    private val form: BillingDetailsFragment,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val current = form.radioDefaultSelection
        form.radioDefaultSelection = !current
        flag.value = !flag.value
    }
}
