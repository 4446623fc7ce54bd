package app.checkout.ui

import bottomsheet.DeleteBottomSheet

/**
 * UI callback: () -> Unit (dismiss sheet and notify listener).
 */
internal class DismissSheetAction(private val sheet: DeleteBottomSheet) : () -> Unit {
    override fun invoke() {
        // Dismisses before notifying, so the listener sees the sheet already closed.
        sheet.dismiss()
        val listener = sheet.dismissListener
        // A null listener is allowed; dismissal still happens without a callback.
        if (listener != null) {
            listener.onDismiss()
        }
    }
}
