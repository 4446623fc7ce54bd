package app.toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toasts. Each returns the Toast it makes; the caller shows it.
 */
object ToastHelper {

    /**
     * Returns the toast without showing it; the caller must call show(). success and error build
     * the same plain toast as this one, with no style of their own.
     */
    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    /** A toast telling that an action succeeded. */
    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): Toast =
        makeToast(context, message, duration)

    /** A toast telling that an action failed. */
    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): Toast =
        makeToast(context, message, duration)
}
