package app.norvenex.android.network.models.productCategory

import app.norvenex.android.network.models.asyncDashboard.Image

/** A product category of the store. */
data class ProductCategoryResponse(
    val id: Int = 0,
    val name: String? = null,
    val slug: String? = null,
    val parent: Int = 0,
    val count: Int? = null,
    val image: Image? = null
)
