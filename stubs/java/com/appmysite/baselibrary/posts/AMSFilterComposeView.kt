// Stands in for the base UI library's filter view (com.appmysite.baselibrary, not served): a plain
// LinearLayout that shows what is put in it; the app calls none of its own members.
package com.appmysite.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AMSFilterComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
