/*
 * Wraps a DeleteBottomSheet so its exit dialog content can be passed wherever a composable
 * no-argument function is expected.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import bottomsheet.DeleteBottomSheet

/**
 * 2D lambda subclass that forwards to [DeleteBottomSheet.ExitDialogContent].
 */
internal class ExitDialogContentLambda(
    private val owner: DeleteBottomSheet,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation renders within the caller's composition.
        owner.ExitDialogContent()
    }
}
