package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import theme.ThemeColors

class NameLabelComposable(
    private val fragment: EmailFragment
) : Function2<Composer, Int, Unit> {
    /**
     * Label composable for the name field in the email screen.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Redraws unless unchanged inputs and composer skipping allow reuse.
        if ((flags and 0xb) != 2 || !composer.skipping) {
            val nameLabel = fragment.getString(R.string.Name)
            Text(
                nameLabel,
                null,
                0L,
                0L,
                null,
                FontWeight.q,
                ThemeColors.fontFamily,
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
                0x30000,
                0,
                0x1ff9e
            )
        } else {
            // Previous label output is kept.
            composer.skipToGroupEnd()
        }
    }
}
