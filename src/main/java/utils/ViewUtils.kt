package utils

import android.view.View
import android.widget.ImageView
import coil.load

/** Whether a theme colour list has a colour to use. */
fun List<*>?.hasColors(): Boolean = !isNullOrEmpty()

/**
 * GONE also gives up the view's layout space, unlike INVISIBLE.
 */
fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/** A setting's "on" as the store sends it: true, 1 (number or text) or "true". */
fun isTrue(value: Any?): Boolean = when (value) {
    is Boolean -> value
    is Number -> value.toInt() == 1
    is String -> value == "1" || value.equals("true", ignoreCase = true)
    else -> false
}

/** Loads the image at [url] into [view] (Coil); an empty URL leaves the view as it is. */
fun loadImage(view: ImageView, url: String) {
    // Only "" is skipped; any other text is handed to Coil as the image URL.
    if (url.isNotEmpty()) view.load(url)
}
