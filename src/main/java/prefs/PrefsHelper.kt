package prefs

import android.content.Context

/** Single entries of the app's stored data (CMS_SHARED_PREFERENCES, as ApiData keeps it). */
object PrefsHelper {
    /**
     * The same file name ApiData and DateUtils.PREFERENCES use, so they all see these entries.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * apply() writes to disk in the background; readers see the new value at once.
     */
    fun saveBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()

    /** Stores [value] under [key] in the preferences file [name] (opened in [mode]). */
    @JvmStatic
    fun putString(context: Context, name: String, mode: Int, key: String, value: String) =
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply()
}
