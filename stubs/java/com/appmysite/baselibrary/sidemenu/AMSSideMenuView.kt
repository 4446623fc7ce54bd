// Stands in for the base UI library's side menu (com.appmysite.baselibrary, not served): a
// "MENU" view whose tap goes to the listener the screen sets.
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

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
        button.setOnClickListener { listener?.onMenuButtonClick() }
        addView(button)
    }
}
