/*
 * Holds one ordered item, its product id, quantity and variation id, which default to empty
 * strings and zero so it can be built with no arguments.
 */
package app.norvenex.android.network.models.order

data class ProductItems (
    var product_id: String = "",
    var quantity: Int = 0,
    var variation_id: String = ""
)
