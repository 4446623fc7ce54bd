/*
 * Flips the flag only when the list currently held in the state has entries; an empty or null list
 * leaves it unchanged.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class ToggleFlagIfNotEmpty(
    private val items: MutableState<ArrayList<String>>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val list = items.value
        if (list != null && !list.isEmpty()) {
            flag.value = !flag.value
        }
    }
}
