// Stands in for the base UI library's sign-in view (com.appmysite.baselibrary, not served): a line
// telling which form the view is in, redrawn by refreshView() from userLogin and newUser, an email
// field, a password field (once the account check is answered), the form's button and "FORGOT
// PASSWORD". What the user types and taps goes to the listener the screen sets.
package com.appmysite.baselibrary.login

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class AMSLoginComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        /** The email is entered: is there an account for it? */
        fun verifyUser(email: String)

        fun login(email: String, password: String)

        /** The email has no account: sign up with it and the password. */
        fun register(email: String, password: String)

        fun forgotPassword()
    }

    var listener: Listener? = null

    /** The account check has been answered. */
    var userLogin = false

    /** The account is unknown: the sign-up form is shown. */
    var newUser = false

    private val form = TextView(context)
    private val email = EditText(context).apply { hint = "EMAIL"; contentDescription = "EMAIL" }
    private val password = EditText(context).apply {
        hint = "PASSWORD"
        contentDescription = "PASSWORD"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    private val button = Button(context)
    private val forgot = TextView(context).apply { text = "FORGOT PASSWORD"; contentDescription = "FORGOT PASSWORD" }

    fun refreshView() {
        form.text = when {
            !userLogin -> "SIGN IN"
            newUser -> "SIGN UP"
            else -> "PASSWORD"
        }
        password.visibility = if (userLogin) View.VISIBLE else View.GONE
        button.text = if (!userLogin) "CONTINUE" else form.text
        button.contentDescription = button.text
    }

    init {
        orientation = VERTICAL
        button.setOnClickListener {
            val typed = email.text.toString()
            when {
                !userLogin -> listener?.verifyUser(typed)
                newUser -> listener?.register(typed, password.text.toString())
                else -> listener?.login(typed, password.text.toString())
            }
        }
        forgot.setOnClickListener { listener?.forgotPassword() }
        for (view in listOf(form, email, password, button, forgot)) addView(view)
        refreshView()
    }
}
