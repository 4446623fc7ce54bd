/*
 * A composable lambda that draws the fragment's email string resource as bold text in the theme
 * font family, for any slot that takes @Composable () -> Unit.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import app.ui.theme.ThemeColors

class EmailLabelContent(private val fragment: EmailFragment):@Composable ()->Unit {
    @Composable
    override fun invoke() {

        Text(
            text = fragment.getString(R.string.email),
            fontWeight = FontWeight.Bold,
            fontFamily = ThemeColors.fontFamily
        )

    }

}
