package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Resource
import app.repository.PaymentsRepository
import app.norvenex.android.network.models.order.CreateOrderResponse
import app.norvenex.android.network.models.order.GetOrderDetails
import app.norvenex.android.network.models.payments.PaymentMethodResponse
import app.norvenex.android.network.models.userProfile.UserProfileData
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

/**
 * Each LiveData holds one request outcome wrapped in Resource; observers react to whichever
 * emission arrives last.
 */
class CheckoutViewModel(val repository: PaymentsRepository) : ViewModel() {
    val paymentMethods = MutableLiveData<Resource<List<PaymentMethodResponse>>>()
    val order = MutableLiveData<Resource<CreateOrderResponse>>()
    val jsonResult = MutableLiveData<Resource<JsonElement>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()

    fun placeOrder(url: String?, token: String, body: HashMap<String, Any>) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the order request is cancelled when this view model is
            // cleared; url may be null.
            createOrder(url.orEmpty(), body, token)
        }
    }

    /** Loads an order (whether it is paid) into jsonResult. */
    fun fetchOrderDetails(url: String, details: GetOrderDetails) {
        viewModelScope.launch { OrderDetailsFetch(this@CheckoutViewModel, url, details).fetch() }
    }

    /** Loads the payment gateways for the chosen shipping method into paymentMethods. */
    fun fetchPaymentMethods(url: String) {
        viewModelScope.launch { PaymentMethodsFetch(this@CheckoutViewModel, url).fetch() }
    }
}
