package app.sort

import app.report.ReportFile

/** Orders reports by their date: oldest first for an order of 1, newest first for -1. */
class ReportDateComparator(private val order: Int) : Comparator<ReportFile> {
    /**
     * order scales the result, so an order of 0 makes every pair of reports compare equal.
     */
    override fun compare(a: ReportFile, b: ReportFile): Int = order * a.date.compareTo(b.date)
}
