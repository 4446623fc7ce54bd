/*
 * Composable function object that hands drawing to AccountFragment.ScreenContent for the given
 * fragment.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable

class ComposeContentLambda(
    val fragment: AccountFragment,
    val changed: Int,
) : @Composable () -> Unit {
    /**
     * Renders the account screen.
     */
    @Composable
    override fun invoke() {
        AccountFragment.ScreenContent(fragment)
    }
}
