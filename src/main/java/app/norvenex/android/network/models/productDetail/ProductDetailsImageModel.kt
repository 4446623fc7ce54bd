package app.norvenex.android.network.models.productDetail

/** The images of the product on the detail screen and the one in view. */
data class ProductDetailsImageModel(val images: List<String>? = null, val position: Int = 0)
