package app.viewmodel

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
    var pageIndex = 0
    var searchQuery = ""
    var params: HashMap<String, Any> = HashMap()

    val pageDetailsLiveData = MutableLiveData<Resource<PageDetailResponse>>()
    val postDetailsLiveData = MutableLiveData<Resource<PostDetailResponse>>()
    val postDetailItemLiveData = MutableLiveData<Resource<PostDetailResponseItem>>()

    // The paging source reads the current query, params and page index each time it is created
    val stateFlow = n4.l_2.a(n4.b1_2(config = n4.z1_2(),pagingSourceFactory = { DetailsPagingSource(repository,
        searchQuery,
        params,
        pageIndex) }).f, viewModelScope)
}
