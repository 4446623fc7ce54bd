package app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.norvenex.android.R
import theme.ThemeColors

/**
 * Field label for the first name, using the shared theme font family.
 */
class FirstNameLabel(private val fragment: BillingDetailsFragment) : @Composable () -> kotlin.Unit {

    @Composable
    override fun invoke() {

        Text(
            fragment.getString(R.string.fname_name),
            fontWeight = k2.b0_2.q,
            fontFamily = ThemeColors.fontFamily
        )
    }
}
