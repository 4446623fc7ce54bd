/*
 * A single shared no-op callback for places that need a () -> Unit.
 */
package app.checkout.ui

private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
