/*
 * A function object that writes each string it receives into the given Compose state.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class StateSetter(val s: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        s.value = string
    }
}
