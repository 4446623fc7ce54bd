package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DropdownMenuItemLabel(
    private val text: String
) : @Composable (RowScope) -> Unit {
    /**
     * Row content for a dropdown label; identical logic to DropdownMenuItemText.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text)
    }
}
