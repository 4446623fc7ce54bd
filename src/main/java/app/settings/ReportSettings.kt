package app.settings

/** Whether error reports are kept and sent: off when the system property `norvenex.reports` is "off". */
object ReportSettings {
    /**
     * Only the exact lowercase "off" disables reports, so an unset property or "OFF" keeps them
     * on.
     */
    @JvmStatic
    fun isDisabled(): Boolean = System.getProperty("norvenex.reports") == "off"
}
