package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer

class DropdownMenuItemLabel(
    private val text: String
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Row content for a dropdown label; identical logic to DropdownMenuItemText.
     */
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // Redraws unless parameters are unchanged and the composer is skipping.
        if ((flags and 0x51) != 0x10 || !composer.skipping) {
            Text(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                0x1fffe
            )
        } else {
            // Keeps the previous Text output for this group.
            composer.skipToGroupEnd()
        }
    }
}
