// Stands in for the base UI library's forgot-password view (com.appmysite.baselibrary, not
// served): a "BACK" view, the title, the description, an email field and the continue button.
// Continue hands the typed email to the listener; BACK asks it to go back.
package com.appmysite.baselibrary.forgotPassword

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordState

class AMSForgetPasswordComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ForgotPasswordListener? = null
    private val back = TextView(context)
    private val title = TextView(context)
    private val description = TextView(context)
    private val email = EditText(context)
    private val continueButton = Button(context)

    init {
        orientation = VERTICAL
        back.text = "BACK"
        back.contentDescription = "BACK"
        back.setOnClickListener { listener?.navigateBackFromComposable() }
        continueButton.setOnClickListener { listener?.sendResetLink(email.text.toString()) }
        for (view in listOf(back, title, description, email, continueButton)) addView(view)
    }

    fun setListener(listener: ForgotPasswordListener) {
        this.listener = listener
    }

    fun initCompose(state: ForgotPasswordState) {
        title.text = state.title ?: ""
        description.text = state.description ?: ""
        email.hint = state.emailLabel ?: ""
        continueButton.text = state.continueLabel ?: ""
    }
}
