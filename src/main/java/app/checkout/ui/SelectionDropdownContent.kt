/*
 * Fills a dropdown column with one menu item per entry of the list held in state, labelled by
 * DropdownMenuItemText, whose click runs a ClearInputAction built from that item, the selection
 * and the expanded flag.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SelectionDropdownContent(
    private val items: MutableState<ArrayList<String>>,
    private val selection: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading items.value here makes the menu recompose when a new list is assigned to the
        // state; changing the same ArrayList in place does not notify Compose.
        for (item in items.value) {
            // Remembered per item and the two states, so the click handler survives recomposition.
            val onClick = remember(selection, item, expanded) {
                ClearInputAction(selection, item, expanded)
            }

            DropdownMenuItem(
                onClick = onClick,
                content = { DropdownMenuItemText(item)(this) }
            )
        }
    }
}
