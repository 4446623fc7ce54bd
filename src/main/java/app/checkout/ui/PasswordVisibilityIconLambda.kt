package app.checkout.ui

import app.norvenex.android.R

class PasswordVisibilityIconLambda(val isPasswordVisible: r0.h1_2<Boolean>) :
    Function2<r0.j_2, Int, Unit> {
    override fun invoke(composer: r0.j_2, changed: Int) {
        // Redraw is skipped when nothing relevant changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            // While the password is visible the icon offers to hide it, and otherwise it offers to
            // show it.
            val iconId = if (isPasswordVisible.value) {
                R.drawable.ic_password_hide
            } else {
                R.drawable.ic_password_show
            }
            y.p0_2.a(c2.d_2.a(iconId, composer), "", null, null, null, 0.0f, null, composer, 56, 124)
        }
    }
}
