/*
 * Fills a dropdown column with one menu item per list entry, labelled by DropdownItemContent,
 * whose click runs a ResetFieldsAction built from that item and the three shared states.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DropdownItemsContent(
    private val items: ArrayList<String>,
    private val selection: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val other: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        for (item in items) {
            // The action is remembered per item and rebuilt only when one of these keys changes,
            // so recomposition reuses the same click handler instance.
            val onClick = remember(selection, item, expanded, other) {
                ResetFieldsAction(selection, item, expanded, other)
            }

            DropdownMenuItem(
                onClick = onClick,
                content = { DropdownItemContent(item)(this) }
            )
        }
    }
}
