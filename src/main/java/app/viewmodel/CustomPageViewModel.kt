/*
 * Backs a custom-pages screen through two paths. One is a paged PageItem stream whose sources are
 * built from pageQuery, filters and listener. The other is a one-shot blog-category load started
 * by loadCustomPages. Both run in viewModelScope, so the work and the cached pages end when the
 * ViewModel is cleared.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.pagelist.PageItem
import app.callbacks.PagesCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.adapter.CustomPagePagingSource
import app.data.Resource
import app.repository.CustomPageRepository
import app.norvenex.android.network.models.customApi.pages.CustomPageList
import app.norvenex.android.network.models.pagesData.PagesData
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class CustomPageViewModel(val repository: CustomPageRepository): ViewModel() {

    /**
     * Must be assigned before uiState is first collected, because the paging source factory reads
     * it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PagesCallback

    val customPagesResult = MutableLiveData<Resource<CustomPageList>>()
    val pagesResult = MutableLiveData<Resource<PagesData>>()

    var pageQuery = ""
    val filters = HashMap<String, Any>()

    /**
     * With pageSize 5 and the default initial load size, the first load asks for 15 items (3 × 5)
     * and later loads ask for 5 each. The factory runs again after each invalidation and picks up
     * the pageQuery and filters current at that moment.
     */
    val uiState: Flow<PagingData<PageItem>> = Pager(
        config = PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { CustomPagePagingSource(repository, pageQuery, filters, listener) }
    )
        .flow
        .cachedIn(viewModelScope)

    /** Loads the blog categories of url into customPagesResult. */
    fun loadCustomPages(url: String) {
        viewModelScope.launch { CustomPageBlogCategoriesLoader(this@CustomPageViewModel, url).load() }
    }
}
