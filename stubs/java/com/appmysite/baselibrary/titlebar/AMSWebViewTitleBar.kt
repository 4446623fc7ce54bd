// Stands in for the base UI library's web-view title bar (com.appmysite.baselibrary, not served):
// a row with a "BACK" view whose tap (app.checkout.ui.ClickDispatcher's title-bar kind) goes to the
// listener the screen sets, and the library's "WATERMARK" link (app.checkout.ui.MenuActionClickListener
// kind 5), which opens its page in the browser.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.ClickDispatcher
import app.checkout.ui.MenuActionClickListener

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
        back.setOnClickListener(ClickDispatcher(this, 4))
        addView(back)
        val watermark = TextView(context)
        watermark.text = "WATERMARK"
        watermark.contentDescription = "WATERMARK"
        watermark.setOnClickListener(MenuActionClickListener(this, 5))
        addView(watermark)
    }
}
