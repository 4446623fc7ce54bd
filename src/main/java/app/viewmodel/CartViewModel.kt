package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.cart.CouponModelElement
import app.norvenex.android.network.models.shipping.Coupons

/**
 * All LiveData fields start with no value until assigned. appliedCoupons is a plain list, not
 * observable, so changes to it notify nobody.
 */
class CartViewModel: ViewModel()
{
    val cartTotal = MutableLiveData<Float>()
    val shippingCoupons = MutableLiveData<List<Coupons>>()
    val couponList = MutableLiveData<ArrayList<CouponModelElement>>()
    val cartItems = MutableLiveData<ArrayList<CartProductItem>>()
    val isUpdating = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val discount = MutableLiveData<Float>()
    val isEmpty = MutableLiveData<Boolean>()
    var appliedCoupons = ArrayList<CouponModelElement>()
    /** Raised when the cart's lines changed, for the screens that show the cart. */
    val cartUpdated = MutableLiveData<Boolean>()

    /**
     * The cart's lines changed: the coupons, priced by the coupon screen on the old lines, are
     * dropped (to be applied again on the new ones), and the screens that show the cart are told.
     */
    fun refreshCart() {
        appliedCoupons.clear()
        couponList.value = ArrayList()
        cartTotal.value = 0f
        cartUpdated.value = true
    }

    /**
     * setValue asserts the main thread, so call this only from the UI thread. Use postValue
     * elsewhere.
     */
    fun showLoading() { isLoading.value = true }

    /** The discount the redeemed points give, as the rewards screen got it. */
    val rewardDiscountAmount = MutableLiveData<String>()

    /** The cart was ordered: its coupons and points are used, and it starts over. */
    fun refresh() {
        rewardDiscountAmount.value = ""
        refreshCart()
    }
}
