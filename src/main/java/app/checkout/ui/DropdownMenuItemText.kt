/*
 * Composable row content that shows one fixed string as text and ignores the row scope it
 * receives.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DropdownMenuItemText(
    private val text: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text)
    }
}
