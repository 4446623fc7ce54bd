/*
 * Declares the app's HTTP calls as a Retrofit interface of suspend functions. Store calls carry
 * their address in @Url, so for an absolute URL Retrofit ignores the client's base URL; the
 * console and report calls instead give relative paths that Retrofit resolves against the base URL
 * of whichever client built the interface. Every call returning a model type throws HttpException
 * on a non-2xx status and otherwise converts the body to that type; getAllApps alone returns
 * Response, leaving the status for its caller to read.
 */
package network

import app.norvenex.android.network.models.adminLogout.EmptyClass
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.authCookies.AuthCookiesData
import app.norvenex.android.network.models.blogCategories.BlogCategories
import app.norvenex.android.network.models.cart.CouponModelElement
import app.norvenex.android.network.models.changePassword.ChangePasswordData
import app.norvenex.android.network.models.checkoutFields.CheckoutFieldData
import app.norvenex.android.network.models.countries.CountryData
import app.norvenex.android.network.models.customApi.pages.CustomPageList
import app.norvenex.android.network.models.customApi.webview.CustomApiWebview
import app.norvenex.android.network.models.customMenu.CustomMenu
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.filterSort.FilterResponse
import app.norvenex.android.network.models.forgotPassword.ForgotPasswordData
import app.norvenex.android.network.models.initData.InitData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.login.VerifyUserData
import app.norvenex.android.network.models.order.CreateOrderResponse
import app.norvenex.android.network.models.order.GetOrderDetails
import app.norvenex.android.network.models.pageDetailResponse.PageDetailResponse
import app.norvenex.android.network.models.pagesData.PagesData
import app.norvenex.android.network.models.payments.PaymentMethodResponse
import app.norvenex.android.network.models.postDetailResponse.PostDetailResponse
import app.norvenex.android.network.models.postDetailResponse.PostDetailResponseItem
import app.norvenex.android.network.models.postsData.PostsDataItem
import app.norvenex.android.network.models.productCategory.ProductCategoryResponse
import app.norvenex.android.network.models.reviewRating.ReviewRatingData
import app.norvenex.android.network.models.reviews.ReviewData
import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.norvenex.android.network.models.rewards.RewardDiscountModel
import app.norvenex.android.network.models.rewards.RewardsData
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.network.models.shipping.ShippingMethodModel
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.norvenex.android.network.models.submitReview.SubmitReviewData
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.norvenex.android.network.models.variations.VariationsData
import app.norvenex.android.network.response.AllAppsResponse
import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The store's REST server. Each call takes the full URL it goes to (from the default data's
 * api_version_info), the headers the repository builds and, where it has one, a query map or a
 * JSON body; the console calls (logout, apps) and the error reports go to paths under the base URL.
 */
interface ApiService {

    // App start
    @GET suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData
    @GET suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, String>): SettingsData
    @GET suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, String>): InitData
    @GET suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, String>): DashboardData

    // Account
    @POST suspend fun login(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any>): LoginData
    @POST suspend fun registerUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any>): LoginData
    @POST suspend fun verifyUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): VerifyUserData
    @GET suspend fun getUserAuthCookies(@Url url: String, @HeaderMap headers: Map<String, String>): AuthCookiesData
    @POST suspend fun forgotPassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): ForgotPasswordData
    @POST suspend fun changePassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): ChangePasswordData
    @GET suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData
    /**
     * This and updateAddressDetails send the same kind of untyped body map and both read a
     * UserProfileData back.
     */
    @POST suspend fun editUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any>): UserProfileData
    @POST suspend fun updateAddressDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any>): UserProfileData
    /**
     * A DELETE with no body; its reply is still parsed as a UserProfileData, so a non-2xx status
     * throws HttpException before the caller sees any body.
     */
    @DELETE suspend fun deleteUser(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData
    @GET suspend fun getAllCountries(@Url url: String, @HeaderMap headers: Map<String, String>): CountryData

    // Cart and checkout
    @GET suspend fun checkCoupon(@Url url: String, @HeaderMap headers: Map<String, String>): List<CouponModelElement>
    @GET suspend fun getRewardsAndPoints(@Url url: String, @HeaderMap headers: Map<String, String>): RewardsData
    @POST suspend fun getEffectiveDiscount(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: EffectiveRewardsDiscountModel): List<RewardDiscountModel>
    @GET suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): CheckoutFieldData
    @POST suspend fun getShippingMethods(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: ShippingMethodModel): List<ShippingMethodResponse>
    @GET suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, String>): List<PaymentMethodResponse>
    @POST suspend fun createOrder(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any>): CreateOrderResponse
    /**
     * getOrderDetails is overloaded: this GET sends a query map and reads the body as an untyped
     * List, whose elements a Gson converter builds as maps, lists, strings, doubles or booleans.
     */
    @GET suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): List<Any>
    /**
     * The POST overload sends a GetOrderDetails body and returns the raw JsonElement tree, leaving
     * the caller to read it; Kotlin tells the two apart by their parameter types.
     */
    @POST suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: GetOrderDetails): JsonElement

    // Products
    @GET suspend fun getAllCategories(@Url url: String, @HeaderMap headers: Map<String, String>): List<ProductCategoryResponse>
    /**
     * Retrofit writes each query map entry as key=value with value.toString(), URL-encoded, so an
     * Int 20 is sent as 20.
     */
    @GET suspend fun getNewProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): List<Value>
    @GET suspend fun getFilterList(@Url url: String, @HeaderMap headers: Map<String, String>): List<FilterResponse>
    @GET suspend fun getProductDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Value
    @GET suspend fun getProductVariations(@Url url: String, @HeaderMap headers: Map<String, String>): VariationsData
    @GET suspend fun getRelatedProducts(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<Value>
    /**
     * Here the query map comes before the headers; Retrofit reads each argument by its annotation,
     * so only callers, which pass arguments by position, depend on this order.
     */
    @GET suspend fun getProductReviews(@Url url: String, @QueryMap query: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, String>): ReviewData
    @GET suspend fun getAllReviews(@Url url: String, @QueryMap query: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, String>): ReviewData
    @GET suspend fun getReviewRating(@Url url: String, @QueryMap query: Map<String, Int>, @HeaderMap headers: Map<String, String>): ReviewRatingData
    @POST suspend fun submitReview(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>, @HeaderMap headers: Map<String, String>): SubmitReviewData

    // Content
    @GET suspend fun getAllBlogCategories(@Url url: String, @HeaderMap headers: Map<String, String>): BlogCategories
    @GET suspend fun getCustomPageList(@Url url: String, @HeaderMap headers: Map<String, String>): CustomPageList
    @GET suspend fun fetchPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): List<PostsDataItem>
    @GET suspend fun getPaginatedPages(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): PagesData
    @GET suspend fun getPageDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): PageDetailResponse
    @GET suspend fun getPostDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): PostDetailResponse
    @GET suspend fun getRelatedPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): PostDetailResponse
    @GET suspend fun getCustomApiDetails(@Url url: String, @HeaderMap headers: Map<String, String>): PostDetailResponseItem
    @GET suspend fun getCustomApiData(@Url url: String, @HeaderMap headers: Map<String, String>): CustomApiWebview
    @GET suspend fun getMenuData(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): CustomMenu
    /**
     * Like the GET getOrderDetails, the reply is untyped and left to the caller to interpret.
     */
    @GET suspend fun fetchCustomSearchData(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): List<Any>

    // Builder console (paths under the console's API, config.AppConstants.adminBaseUrl)
    @GET("apps") suspend fun getAllApps(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): Response<AllAppsResponse>
    /**
     * logout, getAllApps and sendReports use relative paths resolved against the client's base
     * URL, so on a base ending in /api/ these become /api/logout and /api/apps; Retrofit requires
     * that base to end in a slash. sendReports's {name} is path-encoded, so a slash in it becomes
     * %2F, not a new segment. Unlike getAllApps, logout returns its model, so a 401 reaches the
     * caller as an HttpException.
     */
    @POST("logout") suspend fun logout(@HeaderMap headers: Map<String, String>): EmptyClass

    // Error reports (androidx.activity.AppGlobals.sendReports): a JSON body {"reports": [...]}
    @POST("api/{name}") suspend fun sendReports(@Path("name") name: String, @Body body: RequestBody): EmptyClass

    /**
     * A new RemoteDataSource is created on every getClient call.
     */
    companion object {
        /** An ApiService on the app's base URL (config.AppConstants.baseUrl). */
        @JvmStatic
        fun getClient(): ApiService = RemoteDataSource().buildApi(ApiService::class.java)
    }
}
