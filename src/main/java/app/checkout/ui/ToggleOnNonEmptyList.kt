/*
 * Flips the flag on each call only while the list given at construction is non-null and has
 * entries.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState

class ToggleOnNonEmptyList(
    private val list: ArrayList<String>?,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (list != null && !list.isEmpty()) {
            flag.value = !flag.value
        }
    }
}
