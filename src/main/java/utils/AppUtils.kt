package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.AppLogger

object AppUtils {
    /** Whether checkout runs in the app's own screens; when off, the store's web checkout opens. */
    @JvmField var nativeCheckoutEnabled = true

    /** Opens [url] in the device's browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError("AppUtils", "No browser for $url")
        }
    }
}
