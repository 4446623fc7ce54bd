/*
 * Supplies a paged list of apps, five per page, cached in viewModelScope, plus a logoutResult
 * LiveData that performLogout fills. Each paging source receives search and listener when it is
 * built, so both must be set before the first collection.
 */
package app.viewmodel

import app.appdata.AppItem
import app.callbacks.UnauthorizedListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.adapter.AllAppsPagingSource
import app.data.Resource
import app.repository.MyAppsRepository
import app.norvenex.android.network.models.adminLogout.EmptyClass
import kotlinx.coroutines.flow.Flow

/**
 * The search text is captured when each paging source is built, so set it before the first collection.
 */
class MyAppsViewModel(val repository: MyAppsRepository): ViewModel() {
    var search = ""

    /**
     * Passed to every AllAppsPagingSource; leaving it unassigned makes the factory throw
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: UnauthorizedListener

    val logoutResult = MutableLiveData<Resource<EmptyClass>>()

    val uiState: Flow<PagingData<AppItem>> = Pager(
        config = PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { AllAppsPagingSource(repository, search, listener) }
    )
        .flow
        .cachedIn(viewModelScope)
}
