package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.norvenex.android.network.models.cart.CartProductItem

/**
 * The cart changed on another screen (a product added on its detail screen): the list's title bar
 * shows the new count. [cart] is the cart as the list last changed it.
 */
class CartUpdateObserver(
    private val cart: List<CartProductItem>,
    private val fragment: ProductListFragment
) : Observer<ArrayList<CartProductItem>> {
    override fun onChanged(value: ArrayList<CartProductItem>) {
        // Only a change in size is shown, so a cart of the same size with other items leaves the
        // count alone.
        if (value.size == cart.size) return
        // The badge is hidden for an empty cart, otherwise it shows the item count.
        fragment.binding.titleBarPosts.updateCartCount(if (value.isEmpty()) View.GONE else View.VISIBLE, value.size.toString())
    }
}
