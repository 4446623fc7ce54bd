package session

/** The session of the app's builder console: its environment, addresses and sign-in. */
object AuthSession {
    @JvmField var environment: String = "live"
    @JvmField var credentialsFromIntent: Boolean = false
    /** The console's address: the live environment's until MainActivity sets another. */
    @JvmField var webAppUrl: String = "https://console.builderhost.example/"
    /** The console's realtime key: the live environment's until MainActivity sets another. */
    @JvmField var pusherKey: String = "YOUR_PUSHER_LIVE_APP_KEY"
    /**
     * Empty until a sign-in answer on the realtime channel sets the admin token.
     */
    @JvmField var accessToken: String = ""
}
