package app.norvenex.android.network.models.asyncDashboard

import app.norvenex.android.network.models.pagesData.Title

/** The home dashboard: its sections, in order. */
class DashboardData : ArrayList<DashboardDataItem>()

/** One dashboard section: its heading, the items it shows and how it is styled. */
data class DashboardDataItem(
    val id: String? = null,
    val type: String? = null,
    val label: String? = null,
    val value: List<Value>? = null,
    val style: Style? = null
)

/** A colour as the app reads it: one list of hex colours (two or more make a gradient). */
data class AppData(val colors: List<ColorItem>? = null)

/**
 * One entry of AppData's colors. The hex text is kept as sent, not parsed here.
 */
data class ColorItem(val hex: String? = null)

/**
 * A dashboard item: a product, a product or blog category, or a page (WooCommerce and WordPress
 * fields, as the store sends them).
 */
data class Value(
    val id: Int = 0,
    val name: String? = null,
    val slug: String? = null,
    val permalink: String? = null,
    val type: String? = null,
    val status: String? = null,
    val sku: String? = null,
    val price: String? = null,
    val regular_price: String? = null,
    val sale_price: String? = null,
    val on_sale: Boolean = false,
    val stock_status: String? = null,
    val external_url: String? = null,
    val description: String? = null,
    val average_rating: String? = null,
    val image: Image? = null,
    val images: List<Image>? = null,
    val categories: List<Category>? = null,
    val attributes: ArrayList<Attribute>? = null,
    val default_attributes: List<DefaultAttribute>? = null,
    val variations: List<Int>? = null,
    val count: Int? = null,
    val parent: Int = 0,
    val title: Title = Title(),
    val link: String? = null
)

/**
 * Every field has a default, so Kotlin gives a no-arg constructor. Gson then leaves fields missing
 * from the JSON at null.
 */
data class Image(
    val id: Int? = null,
    val src: String? = null,
    val medium: String? = null,
    val name: String? = null
)

/**
 * id stays 0 when the JSON has none.
 */
data class Category(val id: Int = 0, val name: String? = null, val slug: String? = null)

/**
 * A product attribute (a variation's has the one [option] it is); defaultSelectedValue is the
 * app's own, the option the user has picked.
 */
data class Attribute(
    val id: Int? = null,
    val name: Any? = null,
    val variation: Boolean = false,
    val options: List<String>? = null,
    val option: String? = null,
    var defaultSelectedValue: String? = null
)

/**
 * A WooCommerce default_attributes entry: the option preselected for an attribute. Each field may
 * be missing.
 */
data class DefaultAttribute(val id: Int? = null, val name: String? = null, val option: String? = null)

/** How a dashboard section is drawn. */
data class Style(
    val blog_categories_shape: String? = null,
    val blog_categories_text_color: String? = null,
    val blog_categories_text_color_object: SectionBgColorObject? = null,
    val blog_categories_bg_color: String? = null,
    val blog_categories_bg_color_object: SectionBgColorObject? = null,
    val product_categories_type: Int? = null,
    val product_categories_columns: Int? = null,
    val product_categories_shape: String? = null,
    val show_product_category_name: Any? = null,
    val categories_text_font_color: String? = null,
    val categories_text_font_color_object: SectionBgColorObject? = null,
    val categories_solid_text_color: String? = null,
    val categories_solid_text_color_object: SectionBgColorObject? = null,
    val categories_solid_bg_color: String? = null,
    val categories_solid_bg_color_object: SectionBgColorObject? = null
)
