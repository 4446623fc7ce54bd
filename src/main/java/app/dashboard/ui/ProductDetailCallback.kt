/*
 * Listens to a Coil image request for a product detail row. Success and error both go to onResult,
 * which stops and hides the row's shimmer so the loading effect ends whether or not the image
 * loaded, then may switch placeholderImage to center crop.
 */
package app.dashboard.ui

import app.norvenex.android.network.models.defaultData.DefaultData
import android.view.View
import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult

class ProductDetailCallback(
    private val holder: ProductImageAdapter.ProductDetailViewHolder,
    private val defaultData: DefaultData
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onResult(request, result)

    override fun onError(request: ImageRequest, result: ErrorResult) = onResult(request, result)

    fun onResult(request: ImageRequest?, result: ImageResult) {
        val binding = holder.binding
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
        // Only the value 1 changes the scale type; any other value, or a null anywhere in the
        // chain, leaves the current scale type.
        if (defaultData?.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page?.toInt() == 1) {
            binding.placeholderImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
