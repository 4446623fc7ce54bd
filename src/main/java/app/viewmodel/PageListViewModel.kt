/*
 * Exposes a cached paging flow whose sources are built from query, params and listener, plus
 * pagesData for wrapped results.
 */
package app.viewmodel

import app.callbacks.PagesCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.adapter.PagesPagingSource
import app.repository.PageListRepository
import app.norvenex.android.network.models.pagesData.PagesData
import app.data.Resource
import java.util.HashMap

class PageListViewModel(private val repository: PageListRepository) : ViewModel() {
    var query = ""
    var params = HashMap<String, Any>()

    val pagesData = MutableLiveData<Resource<PagesData>>()

    /**
     * Assign before pagesFlow is collected, since the factory reads it for each source and throws
     * UninitializedPropertyAccessException if unset.
     */
    lateinit var listener: PagesCallback

    /**
     * Loads 20 items per page; changes to query or params apply only after the current source is
     * invalidated.
     */
    val pagesFlow = Pager(
        PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            PagesPagingSource(
                repository = repository,
                apiUrl = query,
                callback = listener,
                queryMap = params
            ) }
    )
        .flow
        .cachedIn(viewModelScope)

}
