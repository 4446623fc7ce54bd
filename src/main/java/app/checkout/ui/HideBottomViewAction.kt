/*
 * Invoking it hides the fragment's bottom view with GONE, so it takes no layout space.
 */
package app.checkout.ui

import android.view.View

class HideBottomViewAction(
    private val owner: ProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            binding.bottomView.root.visibility = View.GONE
        }
    }
}
