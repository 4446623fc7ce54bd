package app.checkout.ui

import androidx.compose.runtime.Composer

/**
 * 2D lambda subclass that forwards to [SettingsBottomSheet.ExitDialogContent].
 */
internal class FieldComposableLambda(
    private val owner: SettingsBottomSheet,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; changedFlags always gets bit 0x1 set before forwarding, so
     * ExitDialogContent receives that bit on every invocation.
     */
    override fun invoke(composer: Composer, force: Int) {
        owner.ExitDialogContent(
            composer,
            changedFlags or 0x1,
        )
    }
}
