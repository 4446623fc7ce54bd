package androidx.activity

import app.norvenex.android.network.models.asyncDashboard.AppData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.style.BackgroundColorSpec
import app.style.TextColorItem

/** The app's current default data and the reading of its theme colours. */
object t_2 {
    /** The default data in use (set when it is saved or loaded). */
    @JvmField var h: DefaultData? = null

    /** A theme colour object read into its colours (hex) and the same colours as text colours. */
    @JvmStatic
    fun G(appData: AppData?): BackgroundColorSpec {
        val colors = appData?.colors.orEmpty().mapNotNull { it.hex?.takeIf { hex -> hex.isNotEmpty() } }
        return BackgroundColorSpec(colors, colors.map { TextColorItem(it) })
    }
}
