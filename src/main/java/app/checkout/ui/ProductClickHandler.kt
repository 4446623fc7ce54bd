/*
 * Routes a product tap from ProductsFragment. If the theme's enable_web_view_interface_bool equals
 * 1 and the product has a non-empty permalink, a WebViewFragment is loaded with that link as
 * "url". Otherwise the product is stored on the lazily created ApiData singleton, and a
 * ProductDetailFragment is loaded with its id as "product_id".
 */
package app.checkout.ui

import android.os.Bundle
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.Value

class ProductClickHandler(private val fragment: ProductsFragment) : (Value) -> Unit {

    override fun invoke(product: Value) {
        if (fragment.defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1 &&
            !product.permalink.isNullOrEmpty()
        ) {

            val webViewFragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", product.permalink)
            webViewFragment.arguments = bundle

            fragment.loadFragment(webViewFragment)

        } else {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.instance!!.setSelectedProduct(fragment.requireContext(), product, "")
            // This local name shadows the property, so the load below must use this.fragment.
            val fragment = ProductDetailFragment()
            val bundle = Bundle()
            bundle.putInt("product_id", product.id)
            fragment.arguments = bundle

            this.fragment.loadFragment(fragment)
        }
    }
}
