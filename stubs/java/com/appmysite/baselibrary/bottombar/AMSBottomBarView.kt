// Stands in for the base UI library's bottom navigation bar (com.appmysite.baselibrary, not served): a plain
// LinearLayout that shows what is put in it, and the cart count it is given ("CART <n>", hidden at 0).
package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class AMSBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val cartCount = TextView(context).apply {
        contentDescription = "CART"
        visibility = View.GONE
    }

    init {
        addView(cartCount)
    }

    fun updateCartCount(count: String) {
        cartCount.text = "CART $count"
        cartCount.visibility = if (count.isEmpty() || count == "0") View.GONE else View.VISIBLE
    }
}
