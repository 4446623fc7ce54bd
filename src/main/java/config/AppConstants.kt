package config

/** The server addresses the app runs against; MainActivity sets them for its environment. */
object AppConstants {
    @JvmField var wordpressApiUrl: String = ""
    @JvmField var wordpressV2ApiUrl: String = ""
    @JvmField var wordpressBaseUrl: String = ""
    @JvmField var wordpressV2BaseUrl: String = ""
    @JvmField var adminApiUrl: String = ""
}
