/*
 * Composable lambda that shows a clear icon button only while textState is non-empty; tapping it
 * empties the text, so the next recomposition removes the button again.
 */
package app.checkout.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ClearTextButtonLambda(
    val textState: MutableState<String>,
    val enabledState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
            if (textState.value.length > 0) {
                IconButton(onClick = { textState.value = "" }) { Icon(Icons.Filled.Clear, null) }
            }
    }
}
