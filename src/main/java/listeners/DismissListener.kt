package listeners

/**
 * What a confirm sheet (bottomsheet.DeleteBottomSheet) tells the screen that opened it. A screen
 * overrides the calls it acts on.
 */
interface DismissListener {
    /** The sheet has closed: Cancel, a swipe down, a tap outside, or after a confirm. */
    fun onDismiss() {}

    /** The confirm button of the "delete", "exit" and "language" screens. */
    fun onConfirm() {}

    /** The OK of the "logout" screen. */
    fun logout() {}
}
