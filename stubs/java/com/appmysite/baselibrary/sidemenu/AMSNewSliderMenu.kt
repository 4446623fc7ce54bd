// Stands in for the base UI library's slider menu (com.appmysite.baselibrary, not served): a
// "MENU" view (tap -> menuListener) and a "BUTTON" view (tap -> sliderMenuListener).
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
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
        orientation = VERTICAL
        addView(action("MENU") { menuListener?.onMenuClick() })
        addView(action("BUTTON") { sliderMenuListener?.onButtonClick() })
    }

    private fun action(name: String, onTap: () -> Unit) = TextView(context).apply {
        text = name
        contentDescription = name
        setOnClickListener { onTap() }
    }

    companion object {
        @JvmField
        val FLAG = 0
    }
}
