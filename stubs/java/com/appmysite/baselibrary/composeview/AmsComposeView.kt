// Stands in for the base UI library's styled container (com.appmysite.baselibrary, not served):
// a FrameLayout that paints a plain colour when its background style is one (a colour int or a
// "#rrggbb" string) and keeps any other style as given.
package com.appmysite.baselibrary.composeview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class AmsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The last background style given. */
    var style: Any? = null
        private set

    fun setBackgroundStyle(style: Any?) {
        this.style = style
        when (style) {
            is Int -> setBackgroundColor(style)
            is String -> runCatching { Color.parseColor(style) }.onSuccess { setBackgroundColor(it) }
        }
    }
}
