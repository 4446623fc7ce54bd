/*
 * Shows product categories as clickable cards in one of two modes chosen by
 * style.product_categories_type, styled from a single Style shared by every row. In type 1 the
 * card shows the category image, with the name optionally shown in tvCategory2; in type 2 the
 * image is hidden and the name appears in tvCategory1, with an optional solid background.
 * onBindViewHolder passes each Value to ProductCategoryViewHolder.bind. bind sets visibility and
 * text color for the type and writes the decoded name into both name views. It then applies the
 * solid background for non-image layouts, and finally the corner radius and click listener.
 */
package app.dashboard.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.toBackgroundStyle
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.network.models.asyncDashboard.Style
import app.norvenex.android.network.models.asyncDashboard.Value
import bindings.ProductCategoriesBinding
import utils.hasColors
import utils.hide
import utils.isTrue
import utils.loadImage
import utils.show

class ProductCategoriesAdapter(
    val context: Context,
    categories: ArrayList<Value>,
    val style: Style,
    val onCategorySelected: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's ArrayList itself, not a copy, typed as a read-only List that getItemCount
     * and onBindViewHolder read on each call.
     */
    val categories: List<Value> = categories

    override fun getItemCount(): Int = categories.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductCategoryViewHolder(
            ProductCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductCategoryViewHolder).bind(context, categories[position], style, onCategorySelected)
    }

    class ProductCategoryViewHolder(val binding: ProductCategoriesBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(
            context: Context,
            category: Value,
            style: Style,
            onCategorySelected: (String, String) -> Unit
        ) {

            // Values other than 1 and 2 match no branch, so image visibility, name visibility and
            // text colors stay as the layout set them.
            when (style.product_categories_type) {
                1 -> {
                    loadImage(
                        binding.ivProduct,
                        category.image?.src ?: ""
                    )
                    // Type 1 removes the card outline by setting its stroke width to 0.
                    binding.cvImage.strokeWidth = 0
                    // tvCategory1 is hidden in both cases, so in type 1 the name can appear only
                    // in tvCategory2, and only when show_product_category_name passes isTrue.
                    if (isTrue(style.show_product_category_name)) {
                        hide(binding.tvCategory1)
                        show(binding.tvCategory2)
                    } else {
                        hide(binding.tvCategory1)
                        hide(binding.tvCategory2)
                    }

                    // let is called without ?., so it may be null and is checked inside. A
                    // non-null app_data wins over the plain string even when hasColors fails, and
                    // in that case neither text color changes.
                    style.categories_text_font_color_object?.app_data.let {
                        if (it != null) {
                            if (it.colors.hasColors()) {
                                // Both name views take the first color's hex; a null hex falls
                                // back to black (#000000).
                                binding.tvCategory1.setTextColor(
                                    Color.parseColor(
                                        it.colors?.get(0)?.hex ?: "#000000"
                                    )
                                )
                                binding.tvCategory2.setTextColor(
                                    Color.parseColor(
                                        it.colors?.get(0)?.hex ?: "#000000"
                                    )
                                )
                            }
                        } else if (!style.categories_text_font_color.isNullOrEmpty()) {
                            // Color.parseColor throws IllegalArgumentException on an empty string,
                            // so a missing categories_text_font_color keeps the text's color.
                            binding.tvCategory1.setTextColor(
                                Color.parseColor(
                                    style.categories_text_font_color
                                )
                            )
                            binding.tvCategory2.setTextColor(
                                Color.parseColor(
                                    style.categories_text_font_color
                                )
                            )
                        }
                    }
                }

                2 -> {
                    // Type 2 sets visibility directly: the image and tvCategory2 are gone, and the
                    // name shows only in tvCategory1.
                    binding.ivProduct.visibility = View.GONE
                    binding.tvCategory1.visibility = View.VISIBLE
                    binding.tvCategory2.visibility = View.GONE


                    // Same precedence as type 1: a null app_data falls back to the plain string,
                    // parsed only when non-empty.
                    if (style.categories_solid_text_color_object?.app_data == null) {
                        if (!style.categories_solid_text_color.isNullOrEmpty()) {
                            binding.tvCategory1.setTextColor(
                                Color.parseColor(style.categories_solid_text_color)
                            )
                            binding.tvCategory2.setTextColor(
                                Color.parseColor(style.categories_solid_text_color)
                            )
                        }
                    } else {
                        // As in type 1, an app_data whose colors list is null or empty sets no
                        // color rather than falling back to the plain string.
                        if (style.categories_solid_text_color_object?.app_data?.colors?.isNotEmpty() == true) {
                            binding.tvCategory1.setTextColor(
                                Color.parseColor(
                                    style.categories_solid_text_color_object?.app_data?.colors?.get(0)?.hex
                                        ?: "#000000"
                                )
                            )
                            binding.tvCategory2.setTextColor(
                                Color.parseColor(
                                    style.categories_solid_text_color_object?.app_data?.colors?.get(0)?.hex
                                        ?: "#000000"
                                )
                            )
                        }
                    }

                }
            }
            // Both name views get the same text so the row reads right whichever one the layout
            // branch left visible; Html.fromHtml strips markup and decodes entities, so "A &amp;
            // B" shows as "A & B".
            binding.tvCategory1.text =
                Html.fromHtml(category.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            binding.tvCategory2.text =
                Html.fromHtml(category.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()


            // The solid background applies only outside type 1 and only for 1 to 4 columns; e.g.
            // type 2 with 5 columns leaves the card background from the layout.
            if (style.product_categories_type != 1) {
                if (style.product_categories_columns == 1 || style.product_categories_columns == 2 || style.product_categories_columns == 3 || style.product_categories_columns == 4) {

                    // The plain string paints the card cvImage, while the color object is
                    // converted into a style for acvCategoryBg, so the two sources style different
                    // views.
                    if (style.categories_solid_bg_color_object?.app_data == null) {
                        if (!style.categories_solid_bg_color.isNullOrEmpty()) {
                            binding.cvImage.setCardBackgroundColor(
                                ColorStateList.valueOf(
                                    Color.parseColor(
                                        style.categories_solid_bg_color
                                    )
                                )
                            )
                        }
                    } else {
                        if (style.categories_solid_bg_color_object?.app_data?.colors?.isNotEmpty() == true) {
                            binding.acvCategoryBg.setBackgroundStyle(
                                style.categories_solid_bg_color_object?.app_data.toBackgroundStyle()
                            )
                        }
                    }
                }
            }

            // Radii of 10, 0 and 100 dp are converted to pixels for the current density, e.g. 100
            // dp at density 2.0 is 200 px; an unmatched shape keeps the layout's radius.
            when (style.product_categories_shape) {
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
            // The listener is rebuilt on every bind so a recycled row reports its current category,
            // not the one it showed before.
            binding.container.setOnClickListener(
                ProductCategoryClickListener(
                    0,
                    onCategorySelected,
                    category
                )
            )
        }
    }
}
