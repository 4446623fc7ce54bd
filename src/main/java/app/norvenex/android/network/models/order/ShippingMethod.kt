/*
 * Holds a shipping method's total, title, method id and instance id, all mutable strings that
 * default to empty; the total is kept as a string, not a number.
 */
package app.norvenex.android.network.models.order

data class ShippingMethod (
    var total: String = "",
    var method_title: String = "",
    var method_id: String = "",
    var instance_id: String = ""
)
