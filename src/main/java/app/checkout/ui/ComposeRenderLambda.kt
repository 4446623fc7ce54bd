package app.checkout.ui

class ComposeRenderLambda(
    val bottomSheet: DeleteBottomSheet,
    val changed: Int,
) : Function2<r0.j_2, Int, Unit> {
    /**
     * Sets bit 1 on changed before re-entering renderContent.
     */
    override fun invoke(composer: r0.j_2, flags: Int) {
        DeleteBottomSheet.renderContent(bottomSheet, composer, changed or 1)
    }
}
