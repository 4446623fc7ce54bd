package preferences

import android.content.Context

/** Writes to the app's shared preferences. */
object PreferenceUtils {
    /** Stores [value] under [key] in the preferences file [name] (opened in [mode]). */
    @JvmStatic
    fun putString(context: Context, name: String, mode: Int, key: String, value: String) {
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply()
    }
}
