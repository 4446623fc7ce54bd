package theme

import androidx.compose.ui.text.font.FontFamily
import app.ui.theme.ThemeColors

/** The font of what the user types in a form. */
fun inputFontFamily(): FontFamily = ThemeColors.fontFamily

/** The font of a form's labels and buttons. */
fun labelFontFamily(): FontFamily = ThemeColors.fontFamily
