package app.crashreport

import app.report.ReportFile

/** Told how many reports of the batch the server took (the first ones of the list): clears those. */
internal class ReportUploadCallback(private val reports: List<ReportFile>) : (Int) -> Unit {
    override fun invoke(sent: Int) {
        // A count over the list's size clears all the reports, and zero clears none. A negative
        // count throws.
        reports.take(sent).forEach { it.clear() }
    }
}
