/*
 * Drives the product list: filterFlow pages products through a ProductListPagingSource built from
 * the mutable fields below, and load fills filterList with the filter attributes through
 * FilterListLoader.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.ProductListRepository
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.filterSort.FilterResponse
import app.data.Resource
import app.listener.FilterListener
import app.adapter.ProductListPagingSource
import okhttp3.ResponseBody

class ProductListViewModel(
    val repository: ProductListRepository
) : ViewModel() {
    var defaultData: DefaultData? = null
    lateinit var listener: FilterListener
    var hasFilters: Boolean = false
    var sortKey: String = ""
    var query = ""
    /** The list's URL without filters; query is this plus the filter picked. */
    var baseUrl = ""
    var reviewsEnabled = false
    var params = hashMapOf<String, Any>()
    /**
     * The factory runs each time a new paging source is needed and reads query, params,
     * defaultData and listener at that moment, so they must be set before the flow is first
     * collected; a null defaultData or an unset listener throws there. Pages load 20 items at a
     * time and stay cached until the view model is cleared.
     */
    val filterFlow = Pager(PagingConfig(pageSize = 20)) {
        ProductListPagingSource(
            repository,
            query,
            params,
            defaultData!!,
            listener,
            hasFilters
        )
    }.flow.cachedIn(viewModelScope)

    val filterList = MutableLiveData<Resource<List<FilterResponse>>>()

    val rawResponse = MutableLiveData<Resource<ResponseBody>>()

    /** Loads the attributes the list can be filtered by into filterList. */
    fun load(url: String) {
        viewModelScope.launch { FilterListLoader(this@ProductListViewModel, url).load() }
    }
}
