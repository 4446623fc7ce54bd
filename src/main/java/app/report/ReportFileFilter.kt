package app.report

import java.io.File
import java.io.FilenameFilter

/** The report files of a reports folder (as ReportFile.save names them). */
class ReportFileFilter : FilenameFilter {
    /**
     * Both the prefix and the suffix must match, so other files in the folder are skipped.
     */
    override fun accept(dir: File, name: String): Boolean = name.startsWith("report-") && name.endsWith(".json")
}
