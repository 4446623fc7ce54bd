package app.checkout.ui

import androidx.compose.runtime.Composable

/**
 * Composable content that renders the fragment's screen.
 */
internal class ScreenContentLambda(private val screen: AccountFragment) {
    /**
     * Holds only the fragment reference, so the same instance can be reused as stable composable
     * content.
     */
    @Composable
    operator fun invoke() {
        AccountFragment.ScreenContent(screen)
    }
}
