/*
 * Builds a cached, paged post flow whose source reads query, filters and listener each time a new
 * paging source is made.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.adapter.PostComposePagingSource
import app.adapter.PostPagingSource
import app.cache.PostCache
import app.repository.PostListRepository

class PagedViewModel(val repository: PostListRepository) : ViewModel() {
    /**
     * A change here takes effect only when a new paging source is created, for example after a
     * refresh.
     */
    var query: String = ""
    var filters: HashMap<String, Any> = HashMap()
    /**
     * Must be assigned before flowCompose is first collected, or creating the paging source
     * throws.
     */
    lateinit var listener: PostCache

    init {
        // Cached flow that is not retained
        Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { PostPagingSource(repository, query, filters) }
        ).flow.cachedIn(viewModelScope)
    }

    val flowCompose =
        Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { PostComposePagingSource(repository, query, filters, listener) }
        ).flow.cachedIn(viewModelScope)
}
