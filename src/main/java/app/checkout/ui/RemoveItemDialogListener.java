/*
 * Confirms removing a cart line. It removes the item at the captured position from stored cart
 * data and from the fragment's product list, then refreshes the list, totals and badge, flags a
 * reload and asks the main view model to refresh the cart. If any of that throws, only the summary
 * is recalculated. In both cases, a null or empty product list then swaps the content for the
 * empty-state layout.
 */
package app.checkout.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.norvenex.android.network.ApiData;

import app.utils.AppUtils;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener {

    public final ProductsFragment fragment;
    public final int position;

    public RemoveItemDialogListener(ProductsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            if (ApiData.instance == null) {
                ApiData.instance = new ApiData();
            }
            Intrinsics.checkNotNull(ApiData.instance);
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Stored data is changed before the in-memory list, and both use the same position, so
            // both must keep items in the same order.
            ApiData.getInstance().removeCartItem(position, context);
            fragment.products.remove(position);
            fragment.refreshAdapter();
            fragment.updateSummary();
            fragment.updateBadge();
            MutableLiveData<Boolean> isLoading = fragment.refreshViewModelLazy.getValue().isLoading();
            isLoading.setValue(true);
            AppUtils.refreshList = true;
            fragment.getMainViewModel().refreshCart();
            if (fragment.products.isEmpty()) {
                fragment.getBinding().listHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fragment.updateSummary();
        }
        Collection products = fragment.products;
        // The expression is 0 exactly when products is null or empty: empty gives 1 ^ 1 = 0,
        // non-empty gives 0 ^ 1 = 1.
        if (((products != null && !products.isEmpty() ? 0 : 1) ^ 1) == 0) {
            fragment.getBinding().contentLayout.setVisibility(View.GONE);
            fragment.getBinding().emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
