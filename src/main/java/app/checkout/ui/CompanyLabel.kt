/*
 * Composable label for the optional company field, showing the fragment's companyOption string in
 * the warm_grey_two color with normal weight and the theme font family.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.norvenex.android.R
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColors

class CompanyLabel(private val fragment: BillingDetailsFragment) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        Text(
            fragment.getString(R.string.companyOption),
            color = colorResource(R.color.warm_grey_two),
            fontWeight = FontWeight.Normal,
            fontFamily = ThemeColors.fontFamily,
        )
    }
}
