/*
 * Requests one page by id and title through PageDetailsCall, wrapped in safeApiCall, and publishes
 * the result to DetailsViewModel.pageDetailsLiveData.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.PageDetailsCall

class PageDetailsFetch(private val viewModel: DetailsViewModel,private val endpoint: String,private val pageId: String,private val pageTitle: String) {

    suspend fun fetch(){
        viewModel.pageDetailsLiveData.value = safeApiCall(PageDetailsCall(viewModel.repository,endpoint,pageId,pageTitle)::invoke)

    }
}
