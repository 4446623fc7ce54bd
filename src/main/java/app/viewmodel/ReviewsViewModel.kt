package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.adapter.ReviewsPagingSource
import app.repository.ReviewsRepository
import app.norvenex.android.network.models.reviewRating.ReviewRatingData
import app.norvenex.android.network.models.submitReview.SubmitReviewData
import app.data.Resource
import java.util.HashMap

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    var query = ""
    var params = HashMap<String, Any>()

    val ratingData = MutableLiveData<Resource<ReviewRatingData>>()
    val submitData = MutableLiveData<Resource<SubmitReviewData>>()

    /**
     * The factory reads query and params when each paging source is created. Changing them affects
     * results only after the current source is invalidated. cachedIn keeps loaded pages for the
     * life of the ViewModel.
     */
    val reviewsFlow = Pager(PagingConfig(pageSize = 20),
        pagingSourceFactory = { ReviewsPagingSource(
            repository = repository,
            apiUrl = query,
            queryMap = params
        ) }
    )
        .flow
        .cachedIn(viewModelScope)

}
