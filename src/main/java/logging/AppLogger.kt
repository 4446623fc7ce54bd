package logging

import android.util.Log

/** The app's log: debug lines and errors, each under a tag. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String?) {
        // A null message is logged as the text "null" rather than failing.
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }
}
