/*
 * Suspends until the view model's paging flow completes or is cancelled, submitting each emission
 * to the post list adapter.
 */
package app.checkout.ui

import androidx.paging.map
import app.viewmodel.PagedViewModel

suspend fun CustomPostComposeListFragment.getPostDataSort() {
    val viewModel: PagedViewModel = this.viewModel
    viewModel.flowCompose.collect {
        // The map only widens the item type to Any.
        binding.postListView.postListAdapter.submitData(it.map<_, Any> { post -> post })
    }
}
