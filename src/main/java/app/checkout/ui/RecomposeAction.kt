package app.checkout.ui

import androidx.compose.runtime.Composer

private class RecomposeAction(
    private val owner: ChangePasswordFragment,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, forceRecompositionFlag: Int) {
        // Sets bit 0 of the flags and ignores the second argument.
        owner.composeContent(composer, changedFlags or 0b0001)
    }
}
