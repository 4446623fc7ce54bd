package app.utils

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.norvenex.android.network.models.defaultData.DefaultData

/**
 * A screen's banner slots (app_monetization): a slot is shown only where the store places an ad
 * on that screen ("page_list": page_lists_ads, when page_lists_toggle is 1). No ad network is
 * linked into this build, so no banner is drawn in a shown slot.
 */
class AdLoader(private val activity: Activity) {

    fun load(activity: Activity, data: DefaultData, screen: String, top: LinearLayout, bottom: LinearLayout) {
        val android = data.theme?.app_monetization?.android
        // Any other screen, a toggle other than 1, or missing monetization data gives no ads, so
        // both slots are hidden.
        val ads = if (screen == "page_list" && android?.page_lists_toggle == 1) android.page_lists_ads.orEmpty() else emptyList()
        // Many top ads still make one visible slot, because the list only decides visibility.
        top.visibility = if (ads.any { it.ad_position == "top" }) View.VISIBLE else View.GONE
        bottom.visibility = if (ads.any { it.ad_position == "bottom" }) View.VISIBLE else View.GONE
    }
}
