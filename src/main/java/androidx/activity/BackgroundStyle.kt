package androidx.activity

import app.norvenex.android.network.models.asyncDashboard.AppData

/**
 * A theme colour object as the styled container (AmsComposeView.setBackgroundStyle) takes it:
 * one "#rrggbb" colour, or the list of a gradient's colours.
 */
fun AppData?.toBackgroundStyle(): Any? {
    val colors = AppGlobals.colorSpec(this).colors.orEmpty()
    // One colour gives a String. No colours or several give a List, so an empty list means no
    // colour.
    return if (colors.size == 1) colors[0] else colors
}
