package app.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApplyCouponRepository
import app.norvenex.android.network.models.cart.CouponModelElement
import app.data.Resource

/**
 * Holds coupon results for observers; the repository is exposed publicly so the
 * checkCouponCoroutine extension can reach it.
 */
class ApplyCouponViewModel(repository: ApplyCouponRepository) : ViewModel() {

    val repository: ApplyCouponRepository = repository

    val coupons = MutableLiveData<Resource<List<CouponModelElement>>>()

    /** Checks a coupon (url = the coupon endpoint and code); the outcome goes to coupons. */
    fun checkCoupon(url: String) {
        viewModelScope.launch { checkCouponCoroutine(url) }
    }
}
