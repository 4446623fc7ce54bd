package app.dashboard.ui

import app.norvenex.android.network.models.defaultData.DefaultData
import android.view.View
import android.widget.ImageView
import request.ApiRequest
import request.ApiResult

/**
 * Called when an image request for one detail-page holder finishes; the shimmer is stopped
 * whatever the result.
 */
class ProductDetailCallback(
    private val holder: ProductImageAdapter.ProductDetailViewHolder,
    private val defaultData: DefaultData
) : ApiRequest.Callback {
    override fun onResult(request: ApiRequest?, result: ApiResult) {
        val bindingC = holder.binding
        bindingC.shimmerViewContainer.stopShimmer()
        bindingC.shimmerViewContainer.visibility = View.GONE
        // Center crop applies only when the setting's text converts to 1. Any other value keeps
        // the layout's scale type. toInt throws if the text is not numeric.
        if (defaultData?.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page?.toInt() == 1) {
            bindingC.placeholderImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
