/*
 * Builds a product's reviews screen in Compose inside a view-based fragment. onViewCreated points
 * the view model at the product's reviews and rating URLs and observes the rating and submission
 * results. ReviewsScreen draws the summary, star picker, text field and paged list from the
 * Compose state fields, and submit posts the form. A successful post clears the form, refreshes
 * the list through the stored LazyPagingItems and fetches the rating again.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import android.text.Html
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.reviewRating.ReviewRatingData
import app.norvenex.android.network.models.reviews.ReviewDataItem
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.ReviewsRepository
import app.toast.ToastHelper
import app.viewmodel.ReviewSubmit
import app.viewmodel.ReviewsViewModel
import app.viewmodel.getRatingData
import bindings.ComposeRelativeBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * A product's reviews ("product_id"): the rating summary, the form to write one (stars and text)
 * and the reviews, paged. A review without stars or text is refused; one the store took shows in
 * the list.
 */
class ReviewsFragment : BaseFragment<ComposeRelativeBinding, ReviewsRepository, ReviewsViewModel>(), AMSTitleBarListener {

    companion object {
        /** The rating summary: the average, how many reviews, and how many gave each number of stars. */
        @Composable
        fun ReviewRatingItem(fragment: ReviewsFragment, data: ReviewRatingData) {
            Column {
                // A missing average shows as "0" and a missing count as 0.
                Text(fragment.getString(R.string.average_rating, data.average_rating ?: "0", data.rating_count ?: 0))
                // There is one row per star level, from 5 down to 1, looked up by string key, and
                // a level absent from rating_split shows 0, so {"5": 3, "4": 1} gives rows 3, 1,
                // 0, 0, 0.
                for (stars in 5 downTo 1) Text(fragment.getString(R.string.stars_count, stars, data.rating_split?.get("$stars") ?: 0))
            }
        }
    }

    /**
     * Read from the arguments in onViewCreated; getInt yields 0 when "product_id" is absent.
     */
    private var productId = 0
    /**
     * This is Compose state that stays null until a successful rating result arrives, and while it
     * is null no summary is drawn.
     */
    private var rating by mutableStateOf<ReviewRatingData?>(null)
    /**
     * 0 means no star is picked yet, which submit refuses; after a tap it holds 1 to 5.
     */
    private var stars by mutableIntStateOf(0)
    private var text by mutableStateOf("")
    /**
     * Holds the list ReviewsScreen last collected, so a successful submission can refresh it.
     */
    private var reviews: LazyPagingItems<ReviewDataItem>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ComposeRelativeBinding.inflate(inflater, container, false)

    override fun createPresenter() = ReviewsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ReviewsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productId = requireArguments().getInt("product_id")
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(getString(R.string.reviews))
        // These are set before setContent, so the reviews query and product filter are on the view
        // model before ReviewsScreen first collects reviewsFlow.
        viewModel.query = urls()?.api_ams_wc_get_product_reviews?.apiUrl ?: ""
        viewModel.params["product"] = productId
        // Only a success replaces the summary; a failure leaves the one already shown, or none.
        viewModel.ratingData.observe(viewLifecycleOwner) { if (it is Resource.Success) rating = it.data }
        viewModel.submitData.observe(viewLifecycleOwner) { result ->
            binding.progressBar3.visibility = View.GONE
            when (result) {
                is Resource.Success -> {
                    ToastHelper.success(requireContext(), getString(R.string.review_sent)).show()
                    // Resetting these state fields clears the star row and text field on the next
                    // recomposition; on failure they keep the shopper's input for another try.
                    stars = 0
                    text = ""
                    reviews?.refresh()
                    loadRating()
                }
                is Resource.Failure -> ToastHelper.error(requireContext(), result.errorBody?.message ?: getString(R.string.review_not_sent)).show()
            }
        }
        binding.compose.setContent { ReviewsScreen() }
        // This is the first rating fetch; it is made again after each successful submission.
        loadRating()
    }

    private fun urls() = ApiData.getInstance().getDefaultData(requireContext()).api_version_info

    private fun loadRating() {
        // The launch is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getRatingData(urls()?.api_ams_wc_get_review_rating?.apiUrl ?: "", hashMapOf("product" to productId))
        }
    }

    @Composable
    private fun ReviewsScreen() {
        // Each recomposition stores the current LazyPagingItems in reviews for the submit
        // observer.
        val items = viewModel.reviewsFlow.collectAsLazyPagingItems()
        reviews = items
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            rating?.let { ReviewRatingLambda(this@ReviewsFragment, it, 0)() }
            Row {
                // A tap stores that star's number, and icons up to it are filled, so with stars =
                // 3 the first three show filled and the last two outlined.
                for (star in 1..5) IconButton(onClick = { stars = star }) {
                    Icon(if (star <= stars) Icons.Filled.Star else Icons.Outlined.StarOutline,
                        contentDescription = stringResource(R.string.rate_stars, star))
                }
            }
            OutlinedTextField(text, { text = it }, label = { Text(stringResource(R.string.your_review)) })
            Button(onClick = ::submit) { Text(stringResource(R.string.submit_review)) }
            // All loaded items are laid out in the scrolling Column rather than a lazy list.
            // Reading items[i] reports that index to the pager, which can load further pages, and
            // null placeholders are skipped.
            for (i in 0 until items.itemCount) items[i]?.let { ReviewRow(it) }
        }
    }

    @Composable
    private fun ReviewRow(review: ReviewDataItem) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(getString(R.string.review_by, review.reviewer ?: "", review.rating ?: 0))
            // The review text arrives as HTML; it is reduced to plain text and trimmed, so
            // "<p>Great</p>" shows as "Great".
            Text(Html.fromHtml(review.review ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim())
        }
    }

    /** Sends the review, from the signed-in shopper if there is one; refused without stars or text. */
    private fun submit() {
        // Text of only spaces counts as empty, just like no stars; nothing is sent and the form
        // keeps its values.
        if (stars == 0 || text.isBlank()) {
            ToastHelper.error(requireContext(), getString(R.string.review_incomplete)).show()
            return
        }
        // When there is no profile, the reviewer name and email go as empty strings.
        val profile = ApiData.getInstance().getUserProfileData(requireContext())
        // The name joins first and last name, skipping nulls, and is trimmed, so first "" and last
        // "Lee" give "Lee".
        val body = hashMapOf<String, Any>(
            "product_id" to productId,
            "review" to text.trim(),
            "rating" to stars,
            "reviewer" to listOfNotNull(profile?.first_name, profile?.last_name).joinToString(" ").trim(),
            "reviewer_email" to (profile?.email ?: "")
        )
        // The spinner stays shown until the submitData observer hides it on either outcome.
        binding.progressBar3.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            ReviewSubmit(viewModel, urls()?.api_ams_wc_post_review?.apiUrl ?: "", body).fetch()
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
