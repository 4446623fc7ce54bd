/*
 * Sends the postData map to the endpoint through PostDetailsCall, wrapped in safeApiCall, and
 * writes the result into DetailsViewModel.postDetailsLiveData.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.PostDetailsCall

class PostDetailsFetch(private val viewModel: DetailsViewModel,private val endpoint: String,private val postData: HashMap<String, Any>) {

    suspend fun fetch(){
        viewModel.postDetailsLiveData.value = safeApiCall(PostDetailsCall(viewModel.repository,endpoint,postData)::invoke)
    }
}
