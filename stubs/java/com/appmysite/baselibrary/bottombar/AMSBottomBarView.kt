// Stands in for the base UI library's bottom navigation bar (com.appmysite.baselibrary, not served): a plain
// LinearLayout that shows what is put in it; the app calls none of its own members.
package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AMSBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
