// Stands in for the base UI library's sign-in view (com.appmysite.baselibrary, not served): a line
// telling which form the view is in, redrawn by refreshView() from userLogin and newUser.
package com.appmysite.baselibrary.login

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class AMSLoginComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /** The account check has been answered. */
    var userLogin = false

    /** The account is unknown: the sign-up form is shown. */
    var newUser = false

    fun refreshView() {
        text = when {
            !userLogin -> "SIGN IN"
            newUser -> "SIGN UP"
            else -> "PASSWORD"
        }
    }

    init {
        refreshView()
    }
}
