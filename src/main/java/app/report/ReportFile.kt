package app.report

import androidx.activity.AppGlobals
import org.json.JSONObject
import java.io.File

/**
 * One error report: its JSON (type, date, exception, message, stack trace), kept as a file in the
 * reports folder (`AppGlobals.reportsFolder()`) while it is pending, that is until it is sent and cleared.
 */
class ReportFile private constructor(private var file: File?, private val json: JSONObject) {

    /**
     * The name of this value is what gets stored under "type" in the JSON.
     */
    enum class ReportType { CrashReport }

    /** A report saved before, read from its file. */
    constructor(file: File) : this(file, kotlin.runCatching { JSONObject(file.readText()) }.getOrDefault(JSONObject()))

    /** A new report of that throwable (not saved yet). */
    constructor(throwable: Throwable, reportType: ReportType) : this(
        null,
        JSONObject()
            .put("type", reportType.name)
            .put("date", System.currentTimeMillis())
            .put("exception", throwable.javaClass.name)
            .put("message", throwable.message)
            .put("stack_trace", throwable.stackTraceToString())
    )

    /** When the report was made (ms since the epoch). */
    val date: Long get() = json.optLong("date")

    /** Saved and not cleared yet. */
    val isPending: Boolean get() = file?.isFile == true

    /** Writes the report into the reports folder (nothing when there is none). */
    fun save() {
        // With no reports folder, file stays null, so isPending stays false and clear does
        // nothing.
        val folder = AppGlobals.reportsFolder() ?: return
        // createTempFile puts a unique part between "report-" and ".json", so two saves never
        // overwrite each other, and ReportFileFilter matches the result.
        file = File.createTempFile("report-", ".json", folder).apply { writeText(json.toString()) }
    }

    /** Removes the saved report (once it is sent). */
    fun clear() {
        // After a delete, isPending reads the disk again and turns false; a failed delete leaves
        // it true.
        file?.delete()
    }

    override fun toString(): String = json.toString()
}
