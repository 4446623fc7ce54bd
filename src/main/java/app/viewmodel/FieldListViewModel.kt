package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filters.TagItem
import app.norvenex.android.network.models.filterSort.FilterResponse

/**
 * Plain lists hold field data directly; LiveData members carry tag items, validation state and the
 * selected country.
 */
class FieldListViewModel : ViewModel() {
    init {
        // Created but not retained
        ArrayList<Any>()
        ArrayList<Any>()
        HashMap<String, Any>()
    }

    val fields = ArrayList<Any>()
    val selectedFields = ArrayList<FilterResponse>()

    init {
        // Created but not retained
        MutableLiveData<Any>()
    }

    val fieldsLive = MutableLiveData<List<TagItem>>()
    /**
     * Triple is assumed to hold two text values and a flag.
     */
    val validation = MutableLiveData<Triple<String, String, Boolean>>()

    init {
        // Created but not retained
        MutableLiveData<Any>()
    }

    val selectedCountry = MutableLiveData<Pair<String, List<TagItem>?>>()
}
