/*
 * Each call sets the shared flag to false, whatever its current value.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
