package app.model

/** A tag or category of a post, or a field value picked in a list. */
class TagItem(var id: String = "", var name: String = "")
