// Stands in for the base UI library's settings view (com.appmysite.baselibrary, not served): a
// "BUTTON" view whose tap (app.checkout.ui.ViewClickListener kind 3) goes to the listener the
// screen sets.
package com.appmysite.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.ViewClickListener

class AMSSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onButtonClick()
    }

    var listener: Listener? = null

    init {
        val button = TextView(context)
        button.text = "BUTTON"
        button.contentDescription = "BUTTON"
        button.setOnClickListener(ViewClickListener(this, 3))
        addView(button)
    }
}
