package utils

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    const val PREFERENCES = "CMS_SHARED_PREFERENCES"

    /** The points the user redeemed on the cart, as entered. */
    @JvmField var redeemedPoints: String = ""

    /** The time left to pay, as the payment countdown shows it. */
    @JvmField val timerText = MutableLiveData<String>()

    /** Stores the app client the builder console gave, for the calls made on its behalf. */
    @JvmStatic
    fun saveClientCredentials(context: Context, clientId: String, clientSecret: String, appId: String) {
        // All three keys go in one edit, so they are written together.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("client_id", clientId)
            .putString("client_secret", clientSecret)
            .putString("app_id", appId)
            .apply()
    }

    /** A WordPress date ("2024-01-31T10:20:30") as the lists show it ("Jan 31, 2024"). */
    @JvmStatic
    fun format(date: String?): String {
        // Both null and "" give "".
        if (date.isNullOrEmpty()) return ""
        return try {
            // Locale.US keeps month names English on any device. Text after the seconds, such as a
            // "Z", is ignored by parse.
            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date)
            SimpleDateFormat("MMM dd, yyyy", Locale.US).format(parsed!!)
        } catch (e: ParseException) {
            // Text that doesn't parse is shown unchanged.
            date
        }
    }

    @JvmStatic
    fun validateEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
