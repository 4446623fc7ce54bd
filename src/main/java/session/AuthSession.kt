package session

/** The session of the app's builder console: its environment, addresses and sign-in. */
object AuthSession {
    @JvmField var environment: String = "live"
    @JvmField var credentialsFromIntent: Boolean = false
    @JvmField var webAppUrl: String = ""
    @JvmField var pusherKey: String = ""
    @JvmField var accessToken: String = ""
}
