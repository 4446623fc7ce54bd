package app.checkout.ui

import app.databinding.CustomPostComposeListBinding
import app.viewmodel.PagedViewModel

/**
 * Suspends for as long as the flow keeps emitting, so it must be launched in a scope that is
 * cancelled with the view.
 */
suspend fun CustomPostComposeListFragment.getPostDataSort() {
    val viewModel = getViewModelInstance() as PagedViewModel
    viewModel.flow.collect {
        (getBinding() as CustomPostComposeListBinding).pagedList.submitData(it)
    }
}
