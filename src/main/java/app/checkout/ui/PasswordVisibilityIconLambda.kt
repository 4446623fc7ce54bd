/*
 * Draws the password field's toggle icon from the shared visibility state: the hide icon while the
 * password is shown, the show icon otherwise, recomposing when that state changes.
 */
package app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.norvenex.android.R

class PasswordVisibilityIconLambda(val isPasswordVisible: MutableState<Boolean>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val iconId = if (isPasswordVisible.value) {
            R.drawable.ic_password_hide
        } else {
            R.drawable.ic_password_show
        }
        Image(painterResource(iconId), "")
    }
}
