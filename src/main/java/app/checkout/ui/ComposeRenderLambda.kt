/*
 * Composable function object that draws the given delete bottom sheet by calling its
 * renderContent.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import bottomsheet.DeleteBottomSheet

class ComposeRenderLambda(
    val bottomSheet: DeleteBottomSheet,
    val changed: Int,
) : @Composable () -> Unit {
    /**
     * Renders the sheet's screen.
     */
    @Composable
    override fun invoke() {
        bottomSheet.renderContent()
    }
}
