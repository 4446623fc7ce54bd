/*
 * Callback that writes each new company text into the shared MutableState.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class CompanySetter(private val company: MutableState<String>) : (String) -> kotlin.Unit {

    override fun invoke(value: String) {
        company.value = value
    }
}
