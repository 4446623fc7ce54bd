package androidx.activity

import app.norvenex.android.network.models.asyncDashboard.AppData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.style.BackgroundColorSpec
import app.data.Resource
import app.network.safeApiCall
import app.style.TextColorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The app's current default data, the reading of its theme colours and its error reports. */
object AppGlobals {
    /** The default data in use (set when it is saved or loaded). */
    @JvmField var defaultData: DefaultData? = null

    /** A theme colour object read into its colours (hex) and the same colours as text colours. */
    @JvmStatic
    fun colorSpec(appData: AppData?): BackgroundColorSpec {
        // A null appData gives an empty list, and null or empty hex values are dropped, so the
        // result can hold fewer colours than appData.colors.
        val colors = appData?.colors.orEmpty().mapNotNull { it.hex?.takeIf { hex -> hex.isNotEmpty() } }
        return BackgroundColorSpec(colors, colors.map { TextColorItem(it) })
    }

    /** The app's storage (its files folder), set where the app starts. */
    @JvmField var storage: File? = null

    /** The folder of the app's error reports, under its storage. */
    @JvmStatic
    fun reportsFolder(): File? = storage?.let { File(it, "reports").apply { mkdirs() } }

    /** A frame of the app's own code (its classes are under the package `app`). */
    @JvmStatic
    fun isAppFrame(frame: StackTraceElement): Boolean = frame.className.startsWith("app.")

    /**
     * Sends a batch of reports (each item's text is a report's JSON) to `<base>/api/<name>` as
     * `{"reports": [...]}`, in the background; once the server has taken it, tells the callback
     * how many were sent.
     */
    @JvmStatic
    fun sendReports(name: String, reports: JSONArray, callback: (Int) -> Unit) {
        val batch = JSONArray()
        // Each item is parsed again from its text; an item whose text is not a JSON object throws
        // JSONException here, before anything is sent.
        for (i in 0 until reports.length()) batch.put(JSONObject(reports.get(i).toString()))
        val body = JSONObject().put("reports", batch).toString().toRequestBody("application/json".toMediaType())
        // This scope is new on each call and is tied to no lifecycle, so the request outlives the
        // caller.
        CoroutineScope(Dispatchers.IO).launch {
            // The callback runs on an IO thread. It is never called on failure, so unsent reports
            // must be kept by the caller.
            if (safeApiCall { ApiService.getClient().sendReports(name, body) } is Resource.Success) callback(batch.length())
        }
    }
}
