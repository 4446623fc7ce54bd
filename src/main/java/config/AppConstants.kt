package config

/** The server addresses the app runs against; MainActivity sets them for its environment. */
object AppConstants {
    /**
     * This is read on every use of baseUrl, so baseUrl follows the last value MainActivity set. A
     * non-empty norvenex.baseUrl property takes its place.
     */
    @JvmField var wordpressApiUrl: String = ""
    @JvmField var wordpressV2ApiUrl: String = ""
    @JvmField var wordpressBaseUrl: String = ""
    @JvmField var wordpressV2BaseUrl: String = ""
    /** The builder console's API: the live environment's until MainActivity sets another. */
    @JvmField var adminApiUrl: String = "https://admin.builderhost.example/api/"

    /**
     * The app's server: the system property `norvenex.baseUrl` when it is set (a setting that
     * points the app at another server), else the environment's WordPress API URL.
     */
    @JvmStatic
    val baseUrl: String
        get() = server ?: wordpressApiUrl

    /** The console's API: [adminApiUrl], on the server `norvenex.baseUrl` names (its path kept) when it is set. */
    @JvmStatic
    val adminBaseUrl: String
        get() = server?.let { it.trimEnd('/') + java.net.URI(adminApiUrl).path } ?: adminApiUrl

    /** The setting `norvenex.baseUrl`: the server the app's calls go to, when it is set. */
    private val server: String?
        get() = System.getProperty("norvenex.baseUrl")?.takeIf { it.isNotEmpty() }

    /** Whether the home screen still has to fetch the default data (it has none yet). */
    @JvmField var shouldLoadDefaultData: Boolean = true
}
