package display

import app.style.BackgroundColorSpec

/**
 * What the screen's layout keeps between views: the top system-bar inset that the content is
 * not padded by, and the colours of the current screen.
 */
object ScreenState {
    /**
     * 0 until set.
     */
    @JvmField
    var topInset: Int = 0

    /**
     * null until a screen sets it, so readers must handle null.
     */
    @JvmField
    var colorSpec: BackgroundColorSpec? = null
}
