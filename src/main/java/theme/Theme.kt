package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontFamily
import app.style.BackgroundColorSpec
import app.ui.theme.ThemeColors

/** The brush of a theme colour: its one colour, or a left-to-right gradient of its stops (black when it has none). */
fun gradientBrush(spec: BackgroundColorSpec): Brush {
    val colors = spec.colors.orEmpty().map { Color(android.graphics.Color.parseColor(it)) }
    return when (colors.size) {
        0 -> SolidColor(Color.Black)
        1 -> SolidColor(colors[0])
        else -> Brush.horizontalGradient(colors)
    }
}

/** The font of what the user types in a form. */
fun inputFontFamily(): FontFamily = ThemeColors.fontFamily

/** The font of a form's labels and buttons. */
fun labelFontFamily(): FontFamily = ThemeColors.fontFamily
