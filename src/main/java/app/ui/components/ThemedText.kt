package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ThemeColors

/** A text in the theme's font. */
@Composable
fun ThemedText(text: String) {
    // Only the font family is set here; size and colour come from the surrounding Material
    // defaults.
    Text(text, fontFamily = ThemeColors.fontFamily)
}
