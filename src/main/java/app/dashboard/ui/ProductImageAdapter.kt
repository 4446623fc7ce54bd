/*
 * Shows one product image per page. Each bind shows and starts the row's shimmer, then loads the
 * URL into the placeholder ImageView with coil, handing the holder and defaultData to a
 * ProductDetailCallback listener for the request.
 */
package app.dashboard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.R
import app.norvenex.android.network.models.defaultData.DefaultData
import coil.load
import com.facebook.shimmer.ShimmerFrameLayout

/** The product's images on its detail screen, a page each; a shimmer covers each until it has loaded. */
class ProductImageAdapter(
    private val images: List<String>,
    private val defaultData: DefaultData
) : RecyclerView.Adapter<ProductImageAdapter.ProductDetailViewHolder>() {

    /**
     * Looks up the shimmer container and image view in the inflated item_product_image.
     */
    class ProductImageBinding(val root: View) {
        val shimmerViewContainer: ShimmerFrameLayout = root.findViewById(R.id.shimmer_view_container)
        val placeholderImage: ImageView = root.findViewById(R.id.placeholder_image)
    }

    class ProductDetailViewHolder(val binding: ProductImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductDetailViewHolder(
        ProductImageBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_product_image, parent, false))
    )

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ProductDetailViewHolder, position: Int) {
        // A recycled row may have shown an earlier image, so the shimmer is made visible and
        // restarted before each load.
        holder.binding.shimmerViewContainer.visibility = View.VISIBLE
        holder.binding.shimmerViewContainer.startShimmer()
        // The request's events go to the listener built for this holder.
        holder.binding.placeholderImage.load(images[position]) { listener(ProductDetailCallback(holder, defaultData)) }
    }
}
