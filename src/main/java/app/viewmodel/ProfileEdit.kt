package app.viewmodel

import app.network.safeApiCall
import app.repository.EditUserProfileCoroutine

class ProfileEdit(
    private val viewModel: AdditionalFieldViewModel,
    private val firstName: String,
    private val lastName: String,
    private val profileData: HashMap<String, Any>) {
    suspend fun fetch(){
        // Both names and the extra profile fields go out in one edit call.
        viewModel.profile.value = safeApiCall(EditUserProfileCoroutine(viewModel.repository,firstName,lastName,profileData)::invoke)
    }
}
