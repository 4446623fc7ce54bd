package app.style

/** One text colour of a theme colour object, as hex. */
class TextColorItem(var hex: String? = null)
