package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontFamily
import app.style.BackgroundColorSpec
import app.ui.theme.ThemeColors

/** The fonts of form fields and body text: the app's one font, [ThemeColors.fontFamily]. */
val primaryFontFamily: FontFamily = ThemeColors.fontFamily

/** The fonts of labels, messages and buttons. */
val secondaryFontFamily: FontFamily = ThemeColors.fontFamily

/** The fonts of the confirm sheets (bottomsheet.DeleteBottomSheet). */
object AppFonts {
    val buttonFontFamily = secondaryFontFamily
    val dialogFontFamily = secondaryFontFamily
}

/** A theme colour object's fill: a left-to-right gradient of its colours, or the one colour (black when none). */
fun gradientBrush(spec: BackgroundColorSpec): Brush {
    // parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on anything
    // else, so one bad entry fails the whole brush.
    val colors = spec.colors.orEmpty().map { Color(android.graphics.Color.parseColor(it)) }
    // One colour makes no gradient, so it fills solid; ["#FF0000", "#0000FF"] runs red to blue.
    return if (colors.size > 1) Brush.horizontalGradient(colors) else SolidColor(colors.firstOrNull() ?: Color.Black)
}
