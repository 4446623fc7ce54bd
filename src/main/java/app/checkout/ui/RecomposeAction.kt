/*
 * Composable callback that runs the owning fragment's composeContent each time it is invoked.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable

private class RecomposeAction(
    private val owner: ChangePasswordFragment,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.composeContent()
    }
}
