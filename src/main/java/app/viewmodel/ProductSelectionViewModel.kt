package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.productDetail.ProductDetailsImageModel

/**
 * Takes no constructor arguments and loads nothing itself; it only holds LiveData that other code
 * sets and observes.
 */
class ProductSelectionViewModel : ViewModel() {
    /** Raised when an order is placed: the orders list reloads. */
    val refreshOrders = MutableLiveData<Boolean>()
    /**
     * These fields hold plain values, not Resource wrappers, and start unset until something
     * posts.
     */
    val productImage = MutableLiveData<ProductDetailsImageModel>()
    val quantity = MutableLiveData<Int>()
    val isSelected = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * The pair holds a list of strings and one more string.
     */
    val variants = MutableLiveData<Pair<List<String>, String>>()
    val selectedOption = MutableLiveData<String>()
    /** The cart after a product was added on its detail screen. */
    val cartData = MutableLiveData<ArrayList<CartProductItem>>()
}
