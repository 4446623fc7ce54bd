package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer

class DropdownMenuItemText(
    private val text: String
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Row content for a dropdown item showing plain text.
     */
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // Skips recomposition only when no changed bits are set and the composer allows skipping;
        // otherwise redraws.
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
            // Reuses the previous output for this group unchanged.
            composer.skipToGroupEnd()
        }
    }
}
