// Stands in for the base UI library's web-view title bar (com.appmysite.baselibrary, not served):
// a row with a "BACK" view whose tap goes to the listener the screen sets.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onViewClick(view: View)
    }

    var titleBarListener: Listener? = null

    init {
        val back = TextView(context)
        back.text = "BACK"
        back.contentDescription = "BACK"
        back.setOnClickListener { titleBarListener?.onViewClick(it) }
        addView(back)
    }

    companion object {
        @JvmField
        val FLAG = 0
    }
}
