/*
 * Mutable request holder whose text starts empty and style references start null.
 */
package app.feedback

import app.style.BackgroundColorSpec
import app.style.TextColorItem

@kotlin.Suppress("UNUSED", "CanBeParameter")
class FeedbackRequest {
    var text: String = ""
    var source: TextColorItem? = null
    var config: BackgroundColorSpec? = null
}
