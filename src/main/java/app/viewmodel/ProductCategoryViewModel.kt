/*
 * Exposes a ProductCategoryRepository and a categories LiveData that wraps the category list in a
 * Resource, for callers to fill and observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ProductCategoryRepository
import app.norvenex.android.network.models.productCategory.ProductCategoryResponse
import app.data.Resource

class ProductCategoryViewModel(repository: ProductCategoryRepository) : ViewModel() {

    val repository: ProductCategoryRepository = repository

    val categories = MutableLiveData<Resource<List<ProductCategoryResponse>>>()

}
