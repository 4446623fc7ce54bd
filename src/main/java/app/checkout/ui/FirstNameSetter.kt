/*
 * Callback that stores each edited first-name text into the shared MutableState.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class FirstNameSetter(private val firstName: MutableState<String>) : (String) -> kotlin.Unit {

    override fun invoke(value: String) {
        firstName.value = value
    }
}
