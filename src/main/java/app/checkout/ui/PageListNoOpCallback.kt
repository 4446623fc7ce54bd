package app.checkout.ui

/**
 * Shared callback that does nothing, for places that require a () -> Unit.
 */
object PageListNoOpCallback : () -> Unit {
    override fun invoke() {}
}
