package config

/** The server addresses the app runs against; MainActivity sets them for its environment. */
object AppConstants {
    @JvmField var wordpressApiUrl: String = ""
    @JvmField var wordpressV2ApiUrl: String = ""
    @JvmField var wordpressBaseUrl: String = ""
    @JvmField var wordpressV2BaseUrl: String = ""
    @JvmField var adminApiUrl: String = ""

    /**
     * The app's server: the system property `norvenex.baseUrl` when it is set (a setting that
     * points the app at another server), else the environment's WordPress API URL.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("norvenex.baseUrl")?.takeIf { it.isNotEmpty() } ?: wordpressApiUrl

    /** Whether the home screen still has to fetch the default data (it has none yet). */
    @JvmField var shouldLoadDefaultData: Boolean = true
}
