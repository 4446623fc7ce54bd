// Stands in for the base UI library's web view (com.appmysite.baselibrary, not served): a
// FrameLayout holding one android.webkit.WebView that loads the URL the screen gives it.
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView = WebView(context)

    init {
        addView(webView)
    }

    fun loadUrl(url: String) = webView.loadUrl(url)
}
