/*
 * Provides a paged search stream, cached in viewModelScope, whose sources are built from the query
 * and params current when each source is created. Set both before the first collection; a later
 * change only applies once the paging source is invalidated and rebuilt. Pages hold 5 items
 * without placeholders.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.adapter.CustomSearchPagingSource
import app.repository.CustomSearchRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class CustomSearchViewModel(val repository: CustomSearchRepository): ViewModel(){

    var query = ""
    var params = HashMap<String, Any>()

    val uiState: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { CustomSearchPagingSource(repository, query, params) }
    )
        .flow
        .cachedIn(viewModelScope)
}
