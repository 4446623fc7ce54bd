package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApiRepository

/**
 * The repository is accepted but not stored, so no member can use it.
 */
class PlaceholderViewModel(repository: ApiRepository) : ViewModel() {
    init {
        // Created but not retained
        MutableLiveData<Any>()
    }
}
