package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import theme.ThemeColors

class FirstNameLabelComposable(
    private val fragment: ProfileFirstNameFragment
) : Function2<Composer, Int, Unit> {
    /**
     * Label composable for the first name field.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Skip check for a composable without row scope: unchanged inputs plus a skipping composer
        // reuse the last output.
        if ((flags and 0xb) != 2 || !composer.skipping) {
            // Read on each composition, so a configuration change picks up the localized string.
            val fnameName = fragment.getString(R.string.fname_name)
            Text(
                fnameName,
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
            // Keeps the label composed before unchanged.
            composer.skipToGroupEnd()
        }
    }
}
