// Stands in for the base UI library's web view (com.appmysite.baselibrary, not served): a plain
// FrameLayout that shows what is put in it; the app calls none of its own members.
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
