package app.util

import logging.AppLogger

/** Text helpers for the app's log. */
object StringUtils {
    /** Logs the throwable with its stack trace as an error. */
    @JvmStatic
    fun logError(throwable: Throwable) {
        // The whole stack trace is logged as the message, under the tag "StringUtils".
        AppLogger.logError("StringUtils", throwable.stackTraceToString())
    }
}
