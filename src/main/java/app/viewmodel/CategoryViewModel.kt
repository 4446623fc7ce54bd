/*
 * Holds the category screen's repository and two LiveData slots: CustomCategoriesLoader fills
 * customCategories and BlogCategoriesLoader fills blogCategories, each with a Resource-wrapped
 * result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CategoryRepository
import app.norvenex.android.network.models.blogCategories.BlogCategories
import app.norvenex.android.network.models.customApi.pages.CustomPageList
import app.data.Resource

class CategoryViewModel(val repository: CategoryRepository) : ViewModel() {
    val customCategories = MutableLiveData<Resource<CustomPageList>>()
    val blogCategories = MutableLiveData<Resource<BlogCategories>>()
}
