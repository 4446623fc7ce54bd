package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagsViewModel : ViewModel() {
    /**
     * Each flag is separate and starts unset, so observers must handle null.
     */
    val isLoading = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val isRetrying = MutableLiveData<Boolean>()
    val isComplete = MutableLiveData<Boolean>()
    /** The user has signed out (account screen), and whether the bottom navigation shows. */
    val loggedOut = MutableLiveData<Boolean>()
    val navigationVisible = MutableLiveData<Boolean>()
}
