package app.checkout.ui

/**
 * A shared string callback that ignores every value it receives.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
