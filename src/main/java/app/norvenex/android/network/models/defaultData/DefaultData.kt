/*
 * Models the default data as nested nullable classes. api_version_info wraps each endpoint's URL
 * in an ApiUrl, and theme branches into base style, app settings, monetization and login screen.
 * Colours come as ColorObject pairs, and flags come as Int? rather than Boolean. Readers walk the
 * tree with safe calls: HomeActivity, for instance, reads theme.app_settings.bottom_menu_taxonomy
 * to add a taxonomy item to its bottom bar, and reads api_version_info for the product list's
 * URLs. A missing level anywhere gives null at the end of the chain rather than an exception.
 */
package app.norvenex.android.network.models.defaultData

import app.norvenex.android.network.models.asyncDashboard.AppData
import app.norvenex.android.network.models.settings.SettingsDataItem

/**
 * The app's default data: the store's endpoints (api_version_info), its theme and the ids the
 * asset paths are built from. Every field may be missing from the JSON, so all are nullable.
 */
data class DefaultData(
    val api_version_info: ApiVersionInfo? = null,
    val theme: Theme? = null,
    val currency_symbol: String? = null,
    val service: Int? = null,
    /** 0: the store lets shoppers in without signing in. */
    val store_authorization: Int? = null,
    val app_id: String? = null,
    val user_id: String? = null,
    val aws_url: String? = null,
    val aws_directory: AwsDirectory? = null,
    val ams_users_can_register: Boolean = false,
    val account_settings: List<SettingsDataItem>? = null
)

/** One endpoint of the store: the full URL the app calls. */
open class ApiUrl(val apiUrl: String? = null)

/**
 * Adds nothing to ApiUrl and passes apiUrl up, so api_ams_wc_get_coupon is read the same way as
 * the plain endpoints.
 */
class ApiAmsWcGetCoupon(apiUrl: String? = null) : ApiUrl(apiUrl)
/**
 * Same shape as ApiUrl; HomeActivity passes its apiUrl to the product list as product_url.
 */
class ApiAmsWcGetSearchProducts(apiUrl: String? = null) : ApiUrl(apiUrl)
/**
 * Same shape as ApiUrl; its apiUrl goes to the product list as filter_url.
 */
class ApiAmsWcGetProductAttributesAndTerms(apiUrl: String? = null) : ApiUrl(apiUrl)

/** The store's endpoints, by the name the default data gives each. */
data class ApiVersionInfo(
    val api_ams_wc_get_settings: ApiUrl? = null,
    val api_ams_wc_get_init: ApiUrl? = null,
    val api_ams_wc_get_async_dashboard: ApiUrl? = null,
    val api_ams_wc_get_all_countries: ApiUrl? = null,
    val api_ams_wc_login: ApiUrl? = null,
    val api_ams_wc_register: ApiUrl? = null,
    val api_ams_wc_verify_user: ApiUrl? = null,
    val api_ams_wc_get_auth_cookies: ApiUrl? = null,
    val api_ams_wc_get_user_profile: ApiUrl? = null,
    val api_ams_wc_delete_user: ApiUrl? = null,
    val api_ams_wc_change_password: ApiUrl? = null,
    val api_ams_wc_post_send_password_reset_link: ApiUrl? = null,
    val api_ams_wc_get_checkout_fields: ApiUrl? = null,
    val api_ams_wc_get_shipping_methods: ApiUrl? = null,
    val api_ams_wc_get_payment_gateways: ApiUrl? = null,
    val api_ams_wc_create_order: ApiUrl? = null,
    val api_ams_wc_get_orders: ApiUrl? = null,
    val api_ams_wc_get_order_details: ApiUrl? = null,
    val api_ams_wc_get_coupon: ApiAmsWcGetCoupon? = null,
    val api_ams_wc_get_pr_settings: ApiUrl? = null,
    val api_ams_wc_get_pr_effective_discount: ApiUrl? = null,
    val api_ams_wc_get_all_categories: ApiUrl? = null,
    val api_ams_wc_get_search_products: ApiAmsWcGetSearchProducts? = null,
    val api_ams_wc_get_product_attributes_and_terms: ApiAmsWcGetProductAttributesAndTerms? = null,
    val api_ams_wc_get_product_details: ApiUrl? = null,
    val api_ams_wc_get_product_reviews: ApiUrl? = null,
    val api_ams_wc_get_review_rating: ApiUrl? = null,
    val api_ams_wc_post_review: ApiUrl? = null,
    val api_ams_wc_get_all_blog_categories: ApiUrl? = null,
    val api_ams_wc_get_blogs: ApiUrl? = null,
    val api_ams_wc_get_custom_posts: ApiUrl? = null,
    val api_ams_wc_get_pages: ApiUrl? = null,
    val api_ams_wc_get_page_details: ApiUrl? = null,
    val api_ams_wc_get_post_details: ApiUrl? = null,
    val api_ams_wc_get_menus: ApiUrl? = null,
    val api_ams_wc_custom_search: ApiUrl? = null,
    val api_ams_wc_get_related_posts: ApiUrl? = null,
    val api_ams_wc_custom_api: ApiUrl? = null
)

/**
 * The login screen background sits three levels down, and any null level leaves it unread.
 */
data class AwsDirectory(val loginRegister: LoginRegisterAssets? = null)
data class LoginRegisterAssets(val loginBackground: LoginBackground? = null)
data class LoginBackground(val background: String? = null)

/**
 * Any of the four parts may be absent, so code reading the theme has to handle null at every step.
 */
data class Theme(
    val base_style: BaseStyle? = null,
    val app_settings: AppSettings? = null,
    val app_monetization: AppMonetization? = null,
    val loginSignupScreen: LoginSignupScreen? = null
)

/** A theme colour: the app's form (colour list) and the form the builder's portal shows. */
data class ColorObject(val app_data: AppData? = null, val portal_data: String? = null)

/**
 * The button colour comes twice: as a plain string and as a ColorObject.
 */
data class BaseStyle(
    val button_color: String? = null,
    val button_color_object: ColorObject? = null,
    val button_text_color_object: ColorObject? = null,
    val header_primary_color_object: ColorObject? = null,
    val header_secondary_color_object: ColorObject? = null
)

/**
 * A non-null bottom_menu_taxonomy adds a "taxonomy" item to HomeActivity's bottom bar, and a
 * non-null menu_settings.primary_menu makes hasSideMenu true.
 */
data class AppSettings(
    val general_settings: GeneralSettings? = null,
    val product_settings: ProductSettings? = null,
    val post_settings: PostSettings? = null,
    val cms_settings: CmsSettings? = null,
    val menu_settings: MenuSettings? = null,
    val bottom_menu_taxonomy: BottomMenuTaxonomy? = null
)

/**
 * These flags are Int?, not Boolean, even the one named _bool, so checks on them compare numbers.
 */
data class GeneralSettings(
    val disable_login_signup_module: Int? = null,
    val guest_browsing_allowed_bool: Int? = null
)

/**
 * Every flag here is Int?; only product_view_style is a string.
 */
data class ProductSettings(
    val show_filter_on_listing_page: Int? = null,
    val show_sort_on_listing_page: Int? = null,
    val product_view_style: String? = null,
    val show_product_search_bool: Int? = null,
    val enable_cart_badge: Int? = null,
    val enable_web_view_interface_bool: Int? = null,
    val show_center_crop_images_on_detail_page: Int? = null
)

/**
 * Named in camelCase, unlike their snake_case neighbours; they parallel ItemId's showCenterCrop,
 * imageShape and imageRatio.
 */
data class PostSettings(
    val showCenterCropImagesOnPostListingPage: Int? = null,
    val imageShapeOnPostListingPage: String? = null,
    val imageRatioOnPostListingPage: String? = null
)

/**
 * Holds its own enable_web_view_interface_bool, separate from the one in ProductSettings.
 */
data class CmsSettings(val enable_web_view_interface_bool: Int? = null)

/** The store's menus the side menu shows (their ids at api_ams_wc_get_menus). */
data class MenuSettings(val primary_menu: String? = null, val secondary_menu: String? = null)

/** The custom taxonomy the bottom bar lists: its terms at rest_base, each opening its posts of post_type. */
data class BottomMenuTaxonomy(val rest_base: String? = null, val post_type: String? = null, val name: String? = null)

/**
 * Only an android branch is modelled, and implementation_version is kept as a string.
 */
data class AppMonetization(
    val implementation_version: String? = null,
    val android: MonetizationPlatform? = null
)

/**
 * page_lists_toggle is an Int? flag; page_lists_ads lists the ad units and where each one goes.
 */
data class MonetizationPlatform(
    val page_lists_toggle: Int? = null,
    val page_lists_ads: List<AdPlacement>? = null
)

/**
 * Both fields are nullable, so an entry may lack its unit id or its position.
 */
data class AdPlacement(val ad_unit_id: String? = null, val ad_position: String? = null)

/**
 * Every colour of the login and sign-up screens is a ColorObject; only the layout and the
 * background image are plain strings.
 */
data class LoginSignupScreen(
    val login_screen_layout: String? = null,
    val login_screen_bg_image: String? = null,
    val login_screen_button_color_object: ColorObject? = null,
    val login_screen_button_text_color_object: ColorObject? = null,
    val login_screen_primary_color_object: ColorObject? = null,
    val login_screen_primary_text_color_object: ColorObject? = null,
    val login_screen_secondary_color_object: ColorObject? = null,
    val login_screen_secondary_text_color_object: ColorObject? = null,
    val login_signup_screen_text_color_object: ColorObject? = null,
    val opacity_color_object: ColorObject? = null
)
