package app.checkout.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Compose content for optional text section: shows a toggle icon button while the text is not empty.
 */
internal class OptionalTextSection(
    private val textState: MutableState<String>,
    private val checkedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val text = textState.value
        // The toggle button is hidden while the text is empty and appears once any character is
        // entered.
        if (text.length > 0) {
            // Keyed on the state object, so the same action instance survives recomposition until
            // the state changes.
            val toggleAction = remember(checkedState) { ToggleAction(checkedState) }

            IconButton(
                onClick = toggleAction,
                content = PasswordVisibilityIconLambda(checkedState)
            )
        }
    }
}
