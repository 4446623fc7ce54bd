/*
 * Dispatches a view tap to one of four actions chosen by kind: checking a coupon typed into the
 * entry field, opening the first entry of a dashboard item, forwarding a row tap to an add-to-cart
 * icon, or passing a side-menu item to the adapter's listener. The constructor stores an untyped
 * target and payload, and each branch casts them to its own types, so kind and both objects must
 * be chosen together. Any kind other than 0, 1 or 2 takes the side-menu branch.
 */
package app.checkout.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.norvenex.android.R;
import app.norvenex.android.network.models.asyncDashboard.DashboardDataItem;
import app.norvenex.android.network.models.cart.CouponModelElement;
import app.norvenex.android.network.models.defaultData.ApiAmsWcGetCoupon;
import app.norvenex.android.network.models.defaultData.ApiVersionInfo;
import app.norvenex.android.network.models.defaultData.DefaultData;

import com.appmysite.baselibrary.button.AMSButtonView;

import bindings.ApplyCouponBinding;
import models.SliderMenuItem;
import sidemenu.SliderMenuAdapter;
import sidemenu.SliderMenuItemListener;
import app.viewmodel.ApplyCouponViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the captured click actions runs.
    public final int kind;
    /**
     * Receiver of the action, cast per branch: the coupon fragment for 0, the home fragment for 1,
     * a Kotlin reference holder for 2 and the side-menu adapter otherwise; a wrong type fails with
     * a ClassCastException on tap.
     */
    public final Object target;
    /**
     * Data for the action, cast per branch: the apply button for 0, the dashboard item for 1, the
     * row layout for 2 and the menu item otherwise.
     */
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ApplyCouponFragment fragment = (ApplyCouponFragment) target;
                    View button = (AMSButtonView) payload;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(button, "$this_apply");
                    // The emptiness test uses the untrimmed text, so whitespace-only input passes
                    // it and reaches the duplicate check and request with an empty code.
                    if ((String.valueOf(((ApplyCouponBinding) fragment.getBinding()).couponInput.getText()).length() > 0 ? 1 : 0) != 0) {
                        // Collects applied coupons with the entered code; a non-empty result means
                        // the code is already applied, and no request is sent.
                        Iterable couponList = fragment.getCouponViewModel().getAppliedCoupons();
                        ArrayList list = new ArrayList<>();
                        for (Object item : couponList) {
                            // Matching is exact against the trimmed field text, as the request
                            // URL below trims it.
                            if (Intrinsics.areEqual(((CouponModelElement) item).getCode(),
                                    String.valueOf(((ApplyCouponBinding) fragment.getBinding()).couponInput.getText()).trim())) {
                                list.add(item);
                            }
                        }
                        if (list.isEmpty()) {
                            ApplyCouponViewModel viewModel = fragment.getViewModel();
                            StringBuilder builder = new StringBuilder();
                            // The endpoint comes from the app-wide default data; if that data, its
                            // version info or the coupon entry is missing, apiUrl stays null and
                            // the check below throws before any request.
                            DefaultData defaultData = androidx.activity.AppGlobals.defaultData;
                            ApiVersionInfo apiVersionInfo;
                            ApiAmsWcGetCoupon apiAmsWcGetCoupon;
                            String apiUrl;
                            if (defaultData != null && (apiVersionInfo = defaultData.getApi_version_info()) != null
                                    && (apiAmsWcGetCoupon = apiVersionInfo.getApi_ams_wc_get_coupon()) != null) {
                                apiUrl = apiAmsWcGetCoupon.getApiUrl();
                            } else {
                                apiUrl = null;
                            }
                            Intrinsics.checkNotNull(apiUrl);
                            // For base B and input " SAVE10 " this builds "B/SAVE10".
                            String url = builder.append(apiUrl).append('/')
                                    .append(kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((ApplyCouponBinding) fragment.getBinding()).couponInput.getText())).toString())
                                    .toString();
                            Intrinsics.checkNotNullParameter(url, "url");
                            // Nothing here reads a response; the view model handles the outcome of
                            // the check.
                            viewModel.checkCoupon(url);
                        } else {
                            fragment.showError("Coupon Already Applied");
                        }
                    } else {
                        // An empty field sends no request; the prompt text is read from the
                        // button's resources.
                        String message = button.getResources().getString(R.string.add_coupon);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.add_coupon)");
                        fragment.showError(message);
                    }
                    return;
                }
            case 1:
                {
                    HomeFragment home = (HomeFragment) target;
                    DashboardDataItem item = (DashboardDataItem) payload;
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$dashboardData");
                    // Only the first value is opened, so the item must hold at least one value or
                    // get(0) throws.
                    home.openDashboardItem(item.getValue().get(0), "");
                    return;
                }
            case 2:
                {
                    // An ObjectRef wraps a captured mutable variable, so element is read at tap
                    // time and sees whichever icon was assigned after this listener was built.
                    kotlin.jvm.internal.Ref.ObjectRef addToCart = (kotlin.jvm.internal.Ref.ObjectRef) target;
                    View layout = (RelativeLayout) payload;
                    Intrinsics.checkNotNullParameter(addToCart, "$addToCart");
                    // The row forwards the tap to the visible add-to-cart icon, otherwise the row
                    // is disabled so later taps do nothing.
                    if (((ImageView) addToCart.element).getVisibility() == View.VISIBLE) {
                        ((ImageView) addToCart.element).performClick();
                    } else {
                        layout.setEnabled(false);
                    }
                    return;
                }
            default:
                {
                    SliderMenuAdapter adapter = (SliderMenuAdapter) target;
                    SliderMenuItem menuItem = (SliderMenuItem) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(menuItem, "$item");
                    try {
                        // A null listener makes the tap do nothing; exceptions from the listener
                        // are caught and printed, so they do not propagate out of onClick.
                        SliderMenuItemListener itemListener = adapter.listener;
                        if (itemListener != null) {
                            itemListener.onItemSelected(menuItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }
}
