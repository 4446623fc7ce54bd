/*
 * Holds one order-creation response in LiveData so it outlives configuration changes; nothing in
 * this class writes it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.norvenex.android.network.models.order.CreateOrderResponse

class OrderResultViewModel: ViewModel() {

    val orderResult = MutableLiveData<CreateOrderResponse>()
}
