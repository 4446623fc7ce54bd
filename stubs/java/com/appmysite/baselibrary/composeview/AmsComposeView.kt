// Stands in for the base UI library's styled container (com.appmysite.baselibrary, not served):
// a FrameLayout that paints a plain colour when its background style is one (a colour int or a
// "#rrggbb" string), a left-to-right gradient when it is a list of "#rrggbb" colours, and keeps any
// other style as given.
package com.appmysite.baselibrary.composeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
            is List<*> -> runCatching { style.map { Color.parseColor(it as String) }.toIntArray() }
                .onSuccess { if (it.size > 1) background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, it) }
        }
    }
}
