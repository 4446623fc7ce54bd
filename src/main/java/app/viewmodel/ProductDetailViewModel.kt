package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.adapter.ProductDetailPagingSource
import app.repository.ProductDetailsRepository
import app.norvenex.android.R
import app.norvenex.android.network.models.asyncDashboard.Attribute
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.reviews.ReviewData
import app.norvenex.android.network.models.rewards.RewardsData
import app.norvenex.android.network.models.variations.VariationsData
import app.listener.FilterListener
import app.data.Resource
import app.postlist.ItemId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProductDetailViewModel(
    val repository: ProductDetailsRepository
) : ViewModel() {
    val productLiveData = MutableLiveData<Resource<Value>>()

    val variationsLiveData = MutableLiveData<Resource<VariationsData>>()
    val attributeValuesLiveData = MutableLiveData<Resource<ArrayList<Value>>>()
    val reviewsLiveData = MutableLiveData<Resource<ReviewData>>()
    val rewardsLiveData = MutableLiveData<Resource<RewardsData>>()

    var productSku = ""

    val optionRows = ArrayList<HashMap<String, Any>>()

    var selectedAttributes = hashMapOf<String, Any>()

   lateinit var listener: FilterListener

   var currentSku: String? = null

   var defaultData: DefaultData? = null

    // The product's variation attributes (a new list of the product's own attributes)
    fun getVariationAttributes(): ArrayList<Attribute> {
        val objAttributes = ArrayList<Attribute>()

        // Throws if product was never assigned.
        val attributes = product.attributes?.let { ArrayList(it) }
        if (attributes != null && attributes.isNotEmpty()) {

            var i = 0
            // The index only advances when nothing was removed, so the element shifted into slot i
            // is still checked.
            while (i < attributes.size) {
                if (!attributes[i].variation) {
                    attributes.remove(attributes[i])
                } else {
                    i++
                }
            }
            if (attributes.isNotEmpty()) {
                return attributes
            }
        }
        return objAttributes
    }

    fun validateDefaultSelections(context: Context): Triple<Boolean, String, ArrayList<Pair<String, String>>> {
        val defaultSelections = ArrayList<Pair<String, String>>()

        for (attribute in getVariationAttributes()) {
            // A default equal to the "choose option" text, ignoring case, counts as no selection.
            if (!(attribute.defaultSelectedValue.equals(context.getString(R.string.choose_option_), true)
                        || attribute.defaultSelectedValue.isNullOrEmpty())
            ) {
                defaultSelections.add(
                    Pair(
                        attribute.name.toString(),
                        attribute.defaultSelectedValue!!
                    )
                )
            } else {
                // Stops at the first attribute with no real default, reporting its name and an
                // empty list.
                return Triple(false, attribute.name.toString(), ArrayList())
            }
        }
        return Triple(true, "", defaultSelections)
    }

    lateinit var product: Value
    val defaultSelections = ArrayList<Pair<String, String>>()

    /** The variation picks stored with the product ("name:value,..."), "" for none. */
    var addedProductAttributes = ""

    /** The product as the variation list shows it: with its variation attributes only. */
    fun productDetail(): Value = product.copy(attributes = getVariationAttributes())

    /**
     * Whether every variation attribute has a pick, the variation of the picks among optionRows
     * (null when the store has none such) and the variation attributes.
     */
    fun matchVariation(context: Context): Triple<Boolean, Value?, ArrayList<Attribute?>> {
        val attributes = ArrayList<Attribute?>(getVariationAttributes())
        val row = optionRows.firstOrNull { row -> attributes.all { row[it?.name.toString()] == it?.defaultSelectedValue } }
        return Triple(validateDefaultSelections(context).first, row?.get("variation") as Value?, attributes)
    }

    /** The related products (their ids and names) as one page, as attributeValuesLiveData gets them. */
    val relatedProductsFlow: Flow<PagingData<Any>> = attributeValuesLiveData.asFlow().map { result ->
        PagingData.from((result as? Resource.Success)?.data.orEmpty().map<Value, Any> { ItemId().apply { id = it.id.toString(); title = it.name ?: "" } })
    }

    /**
     * Each new ProductDetailPagingSource reads productSku, selectedAttributes, defaultData and listener
     * at that moment; defaultData must be set and listener initialised first or this throws.
     */
    val productFetch = Pager(PagingConfig(pageSize = 10)) {
        ProductDetailPagingSource(repository, productSku, selectedAttributes, defaultData!!, listener)
    }.flow.cachedIn(viewModelScope)
}
