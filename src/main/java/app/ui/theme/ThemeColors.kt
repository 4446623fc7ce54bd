package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

/** The theme's text settings the Compose screens share. */
object ThemeColors {
    /** The app's font; the store's theme names none, so it is the platform's sans serif. */
    val fontFamily: FontFamily = FontFamily.SansSerif
}
