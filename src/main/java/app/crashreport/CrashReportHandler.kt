package app.crashreport

import androidx.activity.AppGlobals
import app.util.StringUtils
import app.settings.ReportSettings
import app.report.ReportFile
import app.report.ReportFileFilter
import org.json.JSONArray
import app.sort.ReportDateComparator
import kotlin.math.min

/**
 * An uncaught exception handler that records a crash report when the exception chain
 * matches, then passes the exception on to the previous handler.
 */
internal class CrashReportHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        var installed: CrashReportHandler? = null

        /**
         * Sends up to 5 pending crash reports.
         */
        fun uploadPendingReports() {
            // When reporting is disabled, nothing is listed or sent.
            if (ReportSettings.isDisabled()) {
                return
            }

            val storageDirectory = AppGlobals.reportsFolder()
            // A null directory gives an empty array, so an empty batch is sent.
            val files = storageDirectory?.listFiles(ReportFileFilter()) ?: emptyArray()
            val reports = files.map { ReportFile(file = it) }
                .filter { it.isPending }
                .sortedWith(ReportDateComparator(1))
            val array = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                array.put(reports[i])
            }
            // The callback receives the full pending list, not only the five that were sent.
            AppGlobals.sendReports("crash_reports", array, ReportUploadCallback(reports))
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var interceptable = false
        var last: Throwable? = null // Keep track of the last exception to avoid infinite loop
        var exception: Throwable? = e // Start with the original exception
        // The identity check stops the walk when an exception is its own cause.
        while (exception != null && exception !== last) {
            if (exception.stackTrace.any { AppGlobals.isAppFrame(it) }) {
                interceptable = true
                break
            }
            last = exception
            exception = exception.cause // Move to the cause of the current exception
        }

        // A report is saved only when some frame in the chain matches. The previous handler runs
        // either way.
        if (interceptable) {
            StringUtils.logError(e)

            // Store the crash report
            ReportFile(
                throwable = e,
                reportType = ReportFile.ReportType.CrashReport
            ).save()
        }

        // Finally, call the default handler to proceed with the app's normal crash behavior
        defaultHandler?.uncaughtException(t, e)
    }
}
