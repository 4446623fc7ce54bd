// Stands in for the base UI library's slider menu (com.appmysite.baselibrary, not served): a
// "MENU" view (tap -> menuListener, through app.checkout.ui.MenuActionClickListener kind 4) and a
// "BUTTON" view (tap -> sliderMenuListener, through app.checkout.ui.ClickDispatcher kind 3).
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.ClickDispatcher
import app.checkout.ui.MenuActionClickListener
import sidemenu.SliderMenuListener

class AMSNewSliderMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onButtonClick()
    }

    @JvmField
    var menuListener: SliderMenuListener? = null

    var sliderMenuListener: Listener? = null

    init {
        addView(action("MENU", MenuActionClickListener(this, 4)))
        addView(action("BUTTON", ClickDispatcher(this, 3)))
    }

    private fun action(name: String, onTap: View.OnClickListener) = TextView(context).apply {
        text = name
        contentDescription = name
        setPadding(16, 8, 16, 8)
        setOnClickListener(onTap)
    }
}
