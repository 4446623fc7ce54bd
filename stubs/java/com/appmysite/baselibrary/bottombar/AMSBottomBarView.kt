// Stands in for the base UI library's bottom navigation bar (com.appmysite.baselibrary, not served): a plain
// LinearLayout of the items the app adds (each shows its type, e.g. "HOME", carries it as tag, and a tap
// hands it to the listener) and the cart count it is given ("CART <n>", hidden at 0).
package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class AMSBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface Listener {
        fun onItemClick(type: String)
    }

    var listener: Listener? = null

    private val cartCount = TextView(context).apply {
        contentDescription = "CART"
        visibility = View.GONE
    }

    init {
        addView(cartCount)
    }

    /** Adds the item of [type] (a view with its own id, tagged with the type). */
    fun addItem(type: String) {
        addView(TextView(context).apply {
            id = View.generateViewId()
            tag = type
            text = type.uppercase()
            setPadding(16, 8, 16, 8)
            setOnClickListener { listener?.onItemClick(type) }
        })
    }

    fun updateCartCount(count: String) {
        cartCount.text = "CART $count"
        cartCount.visibility = if (count.isEmpty() || count == "0") View.GONE else View.VISIBLE
    }
}
