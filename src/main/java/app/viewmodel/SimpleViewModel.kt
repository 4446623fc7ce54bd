/*
 * Holds a single LiveData of ItemId with no logic of its own.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.postlist.ItemId

class SimpleViewModel : ViewModel() {
    val result = MutableLiveData<ItemId>()
}
