package app.style

/**
 * A theme colour object read into lists: the background colours (one, or the stops of a
 * gradient) and the text colours.
 */
class BackgroundColorSpec(
    var colors: List<String>? = null,
    var textColors: List<TextColorItem>? = null
)
