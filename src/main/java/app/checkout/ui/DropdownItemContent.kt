/*
 * Renders a fixed string as themed text inside a row, as a composable dropdown item body.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.ThemedText

internal class DropdownItemContent(
    private val text: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = with(scope) {
        ThemedText(text = text)
    }
}
