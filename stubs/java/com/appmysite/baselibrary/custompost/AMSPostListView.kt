// Stands in for the base UI library's post list (com.appmysite.baselibrary, not served): a
// "BUTTON" view whose tap (app.checkout.ui.NavigationClickListener kind 4) goes to the listener
// the screen sets, then redraws the list.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.NavigationClickListener

class AMSPostListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onButtonClick()
    }

    var listener: Listener? = null

    init {
        orientation = VERTICAL
        val button = TextView(context)
        button.text = "BUTTON"
        button.contentDescription = "BUTTON"
        button.setOnClickListener(NavigationClickListener(this, 4))
        addView(button)
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }
}
