/*
 * Invoking it notifies the owner sheet's dismissListener, if one is set.
 */
package app.checkout.ui

import bottomsheet.DeleteBottomSheet

class DismissAction(private val owner: DeleteBottomSheet) : () -> Unit {
    override fun invoke() {
        with(owner) {
            dismissListener?.onDismiss()
        }
    }
}
