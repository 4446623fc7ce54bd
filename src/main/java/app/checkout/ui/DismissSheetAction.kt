package app.checkout.ui

/**
 * UI callback: () -> Unit (dismiss sheet and notify listener).
 */
internal class DismissSheetAction(private val sheet: DismissibleBottomSheet) : () -> Unit {
    override fun invoke() {
        // Dismisses before notifying, so the listener sees the sheet already closed.
        sheet.dismiss()
        val listener = sheet.dismissListener
        // A null listener is allowed; dismissal still happens without a callback.
        if (listener != null) {
            listener.onDismissed()
        }
    }
}
