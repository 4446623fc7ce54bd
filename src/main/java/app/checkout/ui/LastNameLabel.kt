/*
 * Composable label for the last-name field that shows the fragment's lname_name string in normal
 * weight with the theme font family.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.norvenex.android.R
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColors

class LastNameLabel(private val fragment: BillingDetailsFragment) : @Composable () -> kotlin.Unit {

    @Composable
    override fun invoke() {
        Text(
            fragment.getString(R.string.lname_name),
            fontWeight = FontWeight.Normal,
            fontFamily = ThemeColors.fontFamily
        )
    }
}
