package app.checkout.ui

import androidx.compose.runtime.MutableState

/**
 * Writes every edit straight into whichever state it was given.
 */
class TextValueSetter2(private val target: MutableState<String>) : (String) -> kotlin.Unit {

    override fun invoke(value: String) {
        target.value = value
    }
}
