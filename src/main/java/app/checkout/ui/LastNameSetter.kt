/*
 * Callback that stores each edited last-name text into the shared MutableState.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class LastNameSetter(private val lastName: MutableState<String>) : (String) -> kotlin.Unit {

    override fun invoke(value: String) {
        lastName.value = value
    }
}
