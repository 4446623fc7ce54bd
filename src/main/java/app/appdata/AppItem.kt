package app.appdata

/** One of the console user's apps, as the app list shows it. */
class AppItem {
    var name: String? = null
    var id: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var image: String? = null
    /**
     * Unlike the other fields, which start null, technology starts as an empty string.
     */
    var technology: String = ""
}
