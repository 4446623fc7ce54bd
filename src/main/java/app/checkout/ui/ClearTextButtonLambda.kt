package app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Trailing clear button for a text field; it is emitted only while the text is non-empty.
 */
class ClearTextButtonLambda(
    val textState: MutableState<String>,
    val enabledState: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Mask 11 with result 2 means no relevant input changed, so the call may be skipped when
        // the composer allows it.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (textState.value.length > 0) {
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(enabledState)
                var onClick: Any? = composer.rememberedValue()
                // The click lambda is remembered and only recreated when enabledState changes,
                // avoiding a new instance on every recomposition.
                if (stateChanged || onClick === Composer.Empty) {
                    onClick = ClearTextClickLambda(enabledState)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                l0.c2_2.a(onClick as () -> Unit, null, false, null, z0.b_2.b(composer, 1929438737, ClearTextIconLambda(enabledState)), composer, 24576, 14)
            }
        }
    }
}
