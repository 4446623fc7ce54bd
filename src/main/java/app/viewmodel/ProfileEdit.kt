package app.viewmodel

import app.network.safeApiCall
import app.repository.EditUserProfileCall

class ProfileEdit(
    private val viewModel: AdditionalFieldViewModel,
    private val endpoint: String,
    private val token: String,
    private val profileData: HashMap<String, Any>) {
    suspend fun fetch(){
        // The profile fields go out in one edit call, under the token's headers.
        viewModel.profile.value = safeApiCall(EditUserProfileCall(viewModel.repository,endpoint,token,profileData)::invoke)
    }
}
