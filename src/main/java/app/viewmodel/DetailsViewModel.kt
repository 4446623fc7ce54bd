/*
 * Holds state for the detail screens. PageDetailsFetch and PostDetailsFetch fill the page and post
 * LiveData holders. A Pager with page size 20 turns DetailsPagingSource into a flow that is cached
 * in viewModelScope while this view model lives.
 */
package app.viewmodel

import androidx.paging.cachedIn
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter.DetailsPagingSource
import app.data.Resource
import app.repository.DetailsRepository
import app.norvenex.android.network.models.pageDetailResponse.PageDetailResponse
import app.norvenex.android.network.models.postDetailResponse.PostDetailResponse
import app.norvenex.android.network.models.postDetailResponse.PostDetailResponseItem

class DetailsViewModel(val repository: DetailsRepository) : ViewModel() {
    /**
     * Reassigning pageIndex or searchQuery does not change a source that already exists. The new
     * values take effect only when Paging asks the factory for a new source.
     */
    var pageIndex = 0
    var searchQuery = ""
    var params: HashMap<String, Any> = HashMap()

    val pageDetailsLiveData = MutableLiveData<Resource<PageDetailResponse>>()
    val postDetailsLiveData = MutableLiveData<Resource<PostDetailResponse>>()
    val postDetailItemLiveData = MutableLiveData<Resource<PostDetailResponseItem>>()

    // The paging source reads the current query, params and page index each time it is created
    val stateFlow = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = { DetailsPagingSource(repository,
        searchQuery,
        params,
        pageIndex) }).flow.cachedIn(viewModelScope)
}
