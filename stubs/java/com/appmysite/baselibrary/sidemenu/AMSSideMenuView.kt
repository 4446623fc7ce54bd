// Stands in for the base UI library's side menu (com.appmysite.baselibrary, not served): a
// "MENU" view whose tap (app.checkout.ui.ViewClickListener kind 4) goes to the listener the screen
// sets.
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.ViewClickListener

class AMSSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onMenuButtonClick()
    }

    var listener: Listener? = null

    init {
        val button = TextView(context)
        button.text = "MENU"
        button.contentDescription = "MENU"
        button.setOnClickListener(ViewClickListener(this, 4))
        addView(button)
    }
}
