// Stands in for the base UI library's settings view (com.appmysite.baselibrary, not served): a
// "BUTTON" view whose tap goes to the listener the screen sets.
package com.appmysite.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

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
        button.setOnClickListener { listener?.onButtonClick() }
        addView(button)
    }
}
