// Stands in for the base UI library's payment method view (com.appmysite.baselibrary, not served):
// one radio button per method and the button the screen names; a tap on the button reports the
// method picked to the listener the screen sets.
package com.appmysite.baselibrary.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.payments.ButtonConfig
import app.payments.PaymentMethodItem
import app.payments.PaymentMethodSelectListener

class AMSPaymentMethodView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: PaymentMethodSelectListener? = null

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: PaymentMethodSelectListener) {
        this.listener = listener
    }

    fun setPaymentMethods(methods: List<PaymentMethodItem>, config: ButtonConfig) {
        removeAllViews()
        val group = RadioGroup(context)
        for (method in methods) group.addView(RadioButton(context).apply { text = method.title; contentDescription = method.id })
        addView(group)
        addView(Button(context).apply {
            text = config.buttonText
            contentDescription = config.buttonText
            setOnClickListener {
                val picked = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
                listener?.onPaymentMethodSelected(methods.getOrNull(picked) ?: PaymentMethodItem())
            }
        })
    }
}
