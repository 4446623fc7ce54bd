/*
 * Shows a list of blog categories as clickable cards, all styled from one Style object shared by
 * every row. onCreateViewHolder inflates a BlogCategoriesBinding per row, and onBindViewHolder
 * hands the row's Value, along with the adapter's context, style and callback, to
 * BlogCategoryViewHolder.bind. bind sets the decoded name, then the text color, background and
 * corner radius, and finally a click listener built from the callback and the category. Because
 * style is the same for every position, a recycled row gets the same colors and shape as a freshly
 * inflated one.
 */
package app.dashboard.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.toBackgroundStyle
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.network.models.asyncDashboard.Style
import app.norvenex.android.network.models.asyncDashboard.Value
import bindings.BlogCategoriesBinding

class BlogCategoriesAdapter(
    val context: Context,
    categories: ArrayList<Value>,
    val style: Style,
    val onCategorySelected: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the very ArrayList the caller passed, not a copy, typed as a read-only List;
     * getItemCount and onBindViewHolder read it on every call.
     */
    val categories: List<Value> = categories

    override fun getItemCount(): Int = categories.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BlogCategoryViewHolder(
            BlogCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BlogCategoryViewHolder).bind(context, categories[position], style, onCategorySelected)
    }

    class BlogCategoryViewHolder(val binding: BlogCategoriesBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(
            context: Context,
            category: Value,
            style: Style,
            onCategorySelected: (String, String) -> Unit
        ) {
            // Html.fromHtml turns an HTML-encoded name into plain text, so "A &amp; B" shows as "A
            // & B"; a null name gives empty text.
            binding.tvCategory.text =
                Html.fromHtml(category.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            // The color object takes precedence; the plain color is parsed only when non-empty, so
            // a missing value keeps the text's current color.
            if (style.blog_categories_text_color_object?.app_data == null) {
                if (!style.blog_categories_text_color.isNullOrEmpty()) {
                    binding.tvCategory.setTextColor(
                        Color.parseColor(
                            style.blog_categories_text_color
                        )
                    )
                }
            } else {
                // When app_data exists but its colors list is null or empty, no text color is set;
                // otherwise the first entry's hex is used, and a null hex falls back to black
                // (#000000).
                if (style.blog_categories_text_color_object?.app_data?.colors?.isNotEmpty() == true) {
                    binding.tvCategory.setTextColor(
                        Color.parseColor(
                            style.blog_categories_text_color_object?.app_data?.colors?.get(0)?.hex
                                ?: "#000000"
                        )
                    )
                }
            }

            // Same precedence for the background, but the two sources paint different views: the
            // plain string colors the card cvImage, while the color object becomes a background
            // style on acvCategoryBg.
            if (style.blog_categories_bg_color_object?.app_data == null) {
                if (!style.blog_categories_bg_color.isNullOrEmpty()) {
                    binding.cvImage.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                style.blog_categories_bg_color
                            )
                        )
                    )
                }
            } else {
                if (style.blog_categories_bg_color_object?.app_data?.colors?.isNotEmpty() == true) {
                    binding.acvCategoryBg.setBackgroundStyle(
                        style.blog_categories_bg_color_object?.app_data.toBackgroundStyle()
                    )
                }
            }

            // Shape strings map to corner radii of 10, 0 and 100 dp, converted to pixels with the
            // screen density, e.g. 10 dp at density 3.0 gives 30 px; any other value, including
            // null, leaves the radius from the layout.
            when (style.blog_categories_shape) {
                "round_corner" -> {
                    binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics
                    )
                }

                "sharp_corner" -> {
                    binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources?.displayMetrics
                    )
                }

                "circular_corner" -> {
                    binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources?.displayMetrics
                    )
                }
            }
            // The listener carries this bind's callback and category, and setting it here replaces
            // the one left from the row's earlier position.
            binding.container.setOnClickListener(
                BlogCategoryClickListener(
                    onCategorySelected,
                    category
                )
            )
        }
    }
}
