/*
 * Mutable feedback holder; strings start empty and enabled starts false.
 */
package app.feedback

@kotlin.Suppress("UNUSED")
class FeedbackDetails {
    var title: String = ""
    var summary: String = ""
    var content: String = ""
    var author: String = ""
    var tag: String = ""
    var enabled: Boolean = false
}
