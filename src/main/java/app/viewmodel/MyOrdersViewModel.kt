/*
 * Supplies a paged list of orders, five per page without placeholders, cached in viewModelScope so
 * collectors after a configuration change reuse the loaded pages. Sources are built from
 * ordersUrl, params, token and listener as they stand at that moment, so a change needs a refresh
 * to take effect.
 */
package app.viewmodel

import app.callbacks.EmptyStateListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.adapter.MyOrdersPagingSource
import app.repository.MyOrdersRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * ordersUrl, params, token and listener are read when each paging source is built.
 */
class MyOrdersViewModel(val repository: MyOrdersRepository): ViewModel() {

    var ordersUrl = ""
    val params = HashMap<String, Any>()
    var token = ""

    /**
     * Must be assigned before uiState is collected, or building the first source throws.
     */
    lateinit var listener: EmptyStateListener

    val orderResult = MutableLiveData<String>()

    val uiState: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { MyOrdersPagingSource(repository, ordersUrl, params, token, listener) }
    )
        .flow
        .cachedIn(viewModelScope)
}
