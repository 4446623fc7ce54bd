package utils

import android.content.Context

object DateUtils {
    const val PREFERENCES = "CMS_SHARED_PREFERENCES"

    /** Stores the app client the builder console gave, for the calls made on its behalf. */
    @JvmStatic
    fun saveClientCredentials(context: Context, clientId: String, clientSecret: String, appId: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId)
            .putString("client_secret", clientSecret)
            .putString("app_id", appId)
            .apply()
    }
}
