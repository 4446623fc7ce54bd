/*
 * Handles taps on home dashboard entries in three ways chosen by kind. Kind 0 opens a post list
 * titled with the item's label. Kind 1 opens a featured product list, with endpoint URLs, sort
 * order and a title packed into a bundle. Any other kind hands a value to the dashboard
 * controller's click callback. Target and payload are untyped and cast in each branch, so the kind
 * must come with matching objects.
 */
package app.checkout.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.norvenex.android.network.ApiData;
import app.norvenex.android.network.models.asyncDashboard.DashboardDataItem;
import app.norvenex.android.network.models.asyncDashboard.Value;
import app.norvenex.android.network.models.defaultData.ApiAmsWcGetProductAttributesAndTerms;
import app.norvenex.android.network.models.defaultData.ApiAmsWcGetSearchProducts;
import app.norvenex.android.network.models.defaultData.ApiVersionInfo;
import app.norvenex.android.network.models.defaultData.DefaultData;

import dashboard.DashboardController;
import utils.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardItemClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast per branch: the home fragment for kinds 0 and 1, the dashboard controller otherwise.
     */
    public final Object target;
    /**
     * Cast per branch: the dashboard item for kinds 0 and 1, the tapped value otherwise.
     */
    public final Object payload;

    public DashboardItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    HomeFragment fragment = (HomeFragment) target;
                    DashboardDataItem item = (DashboardDataItem) payload;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$dashboardData");
                    CustomPostComposeListFragment postsFragment = new CustomPostComposeListFragment();
                    Bundle bundle = new Bundle();
                    String label = item.getLabel();
                    // The label may contain HTML, which is rendered to plain text; a null label
                    // gives an empty title.
                    bundle.putString("postTitle", Html.fromHtml(label != null ? label : "", Html.FROM_HTML_MODE_LEGACY).toString());
                    bundle.putBoolean("is_sticky", true);
                    postsFragment.setArguments(bundle);
                    fragment.openFragment(postsFragment);
                    return;
                }
            case 1:
                {
                    HomeFragment home = (HomeFragment) target;
                    DashboardDataItem item = (DashboardDataItem) payload;
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$dashboardData");
                    ProductListFragment listFragment = new ProductListFragment();
                    // Creates the shared ApiData instance on first use so the getInstance call
                    // below has one to return.
                    if (ApiData.instance == null) {
                        ApiData.instance = new ApiData();
                    }
                    Intrinsics.checkNotNull(ApiData.instance);
                    Context context = home.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Splits the saved sort option into order-by (first) and order (second) for the list
                    // screen.
                    kotlin.Pair pair = AppSettings.parseSortOrder(ApiData.getInstance().getSortOption(context));
                    String orderBy = (String) pair.getFirst();
                    String order = (String) pair.getSecond();
                    Bundle bundle = new Bundle();
                    String label = item.getLabel();
                    bundle.putString("postTitle", Html.fromHtml(label != null ? label : "", Html.FROM_HTML_MODE_LEGACY).toString());
                    StringBuilder builder = new StringBuilder();
                    DefaultData defaultData = home.defaultData;
                    String filterBase = null;
                    // defaultData is a late-initialized property, so reading it before it is
                    // assigned throws an uninitialized-property exception instead of continuing
                    // with null.
                    if (defaultData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    ApiVersionInfo apiVersionInfo = defaultData.getApi_version_info();
                    ApiAmsWcGetSearchProducts apiAmsWcGetSearchProducts;
                    String apiUrl;
                    // If the version info or the search entry is missing, apiUrl stays null, and
                    // StringBuilder appends it as the text "null", giving "null?featured=1".
                    if (apiVersionInfo != null
                            && (apiAmsWcGetSearchProducts = apiVersionInfo.getApi_ams_wc_get_search_products())
                            != null) {
                        apiUrl = apiAmsWcGetSearchProducts.getApiUrl();
                    } else {
                        apiUrl = null;
                    }
                    // For search URL S this stores "S?featured=1" as the product endpoint.
                    bundle.putString("product_url", builder.append(apiUrl).append("?featured=1").toString());
                    StringBuilder filterBuilder = new StringBuilder();
                    // The property is read again for the filter URL and gets the same
                    // uninitialized check.
                    DefaultData filterDefaults = home.defaultData;
                    if (filterDefaults == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    ApiVersionInfo filterVersionInfo = filterDefaults.getApi_version_info();
                    if (filterVersionInfo != null) {
                        ApiAmsWcGetProductAttributesAndTerms apiAmsWcGetProductAttributesAndTerms = filterVersionInfo.getApi_ams_wc_get_product_attributes_and_terms();
                        if (apiAmsWcGetProductAttributesAndTerms != null) {
                            filterBase = apiAmsWcGetProductAttributesAndTerms.getApiUrl();
                        }
                    }
                    // The filter endpoint is built the same way from the attributes-and-terms URL;
                    // if that entry is missing, this also gives "null?featured=1".
                    bundle.putString("filter_url", filterBuilder.append(filterBase).append("?featured=1").toString());
                    // order and order_by come from the parsed saved sort option. The list title is
                    // fixed text, while postTitle carries the item's label.
                    bundle.putString("order", order);
                    bundle.putString("order_by", orderBy);
                    bundle.putString("productListTitle", "Featured Products");
                    bundle.putBoolean("is_sticky", true);
                    listFragment.setArguments(bundle);
                    home.openFragment(listFragment);
                    return;
                }
            default:
                {
                    DashboardController controller = (DashboardController) target;
                    Value value = (Value) payload;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Intrinsics.checkNotNullParameter(value, "$item");
                    // The controller's stored click function receives the tapped value unchanged.
                    controller.onItemClick.invoke(value);
                    return;
                }
        }
    }
}
