package app.util

import logging.AppLogger

/** Errors for the app's log. */
object ErrorLogger {
    /** Logs the throwable with its stack trace as an error. */
    @JvmStatic
    fun logError(throwable: Throwable) {
        AppLogger.logError("ErrorLogger", throwable.stackTraceToString())
    }
}
