/*
 * Renders the state field label: each call shows the text the fragment's getString returns for
 * R.string.state, in the theme font family, normal weight and the warm_grey_two color.
 */
package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import app.norvenex.android.R
import app.ui.theme.ThemeColors

internal class StateFieldContent(
    private val form: BillingDetailsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            form.getString(R.string.state),
            fontFamily = ThemeColors.fontFamily,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.warm_grey_two)
        )
    }
}
