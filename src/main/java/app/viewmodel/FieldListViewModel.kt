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
    val fields = ArrayList<Any>()
    val selectedFields = ArrayList<FilterResponse>()

    val fieldsLive = MutableLiveData<List<TagItem>>()
    /**
     * Triple is assumed to hold two text values and a flag.
     */
    val validation = MutableLiveData<Triple<String, String, Boolean>>()

    val selectedCountry = MutableLiveData<Pair<String, List<TagItem>?>>()
}
