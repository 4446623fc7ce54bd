/*
 * Composable label that shows the fragment's name string resource in normal weight with the theme
 * font family.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import app.ui.theme.ThemeColors

class NameLabelComposable(
    private val fragment: EmailFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Needs the fragment attached, since the lookup goes through it.
            val nameLabel = fragment.getString(R.string.Name)
            Text(
                nameLabel,
                fontWeight = FontWeight.Normal,
                fontFamily = ThemeColors.fontFamily
            )
    }
}
