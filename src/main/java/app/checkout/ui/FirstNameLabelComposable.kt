/*
 * Composable label that shows the fragment's first-name string resource in normal weight with the
 * theme font family.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import app.ui.theme.ThemeColors

class FirstNameLabelComposable(
    private val fragment: EditProfileFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Resolved through the fragment, which must be attached when this composes.
            val fnameName = fragment.getString(R.string.fname_name)
            Text(
                fnameName,
                fontWeight = FontWeight.Normal,
                fontFamily = ThemeColors.fontFamily
            )
    }
}
