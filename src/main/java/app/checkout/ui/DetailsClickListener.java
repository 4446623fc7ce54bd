/*
 * Handles the product-detail action button. When enabled, a variable product with variation
 * attributes is added to the cart only after its default selections validate. An external product
 * with a non-empty link opens that link in a web view. Anything else is added to the cart
 * directly. If the listener was built with enabled false, taps do nothing.
 */
package app.checkout.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.norvenex.android.R;
import app.norvenex.android.network.models.asyncDashboard.Value;

import app.viewmodel.ProductDetailViewModel;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is created; enabling the button later needs a new listener.
     */
    public final boolean enabled;
    public final ProductDetailFragment fragment;
    public final Value details;

    public DetailsClickListener(boolean enabled, ProductDetailFragment fragment, Value details) {
        this.enabled = enabled;
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(details, "$details");
        if (enabled) {
            Collection collection = fragment.getViewModel().getVariationAttributes();
            // Validation runs only when the fragment marks the product variable and there is at
            // least one attribute; a variable product with none falls through to the external and
            // plain cases.
            if (fragment.isVariable && !collection.isEmpty()) {
                ProductDetailViewModel viewModel = fragment.getViewModel();
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                kotlin.Triple<Boolean, String, java.util.ArrayList<kotlin.Pair<String, String>>> result = viewModel.validateDefaultSelections(context);
                // result's first holds the validity flag and second the text appended to the error
                // message.
                if (result.getFirst()) {
                    fragment.addToCart(details);
                } else {
                    // On failure nothing is added: the button plays the error animation and an
                    // error toast is shown.
                    Animation animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.error_animation);
                    fragment.getBinding().button.startAnimation(animation);
                    app.toast.ToastHelper.error(fragment.requireContext(), fragment.getString(R.string.variation_data_empty) + result.getSecond()).show();
                }
            } else if (Intrinsics.areEqual(fragment.getViewModel().getProduct().getType(), "external")
                    && (fragment.getViewModel().getProduct().getExternal_url().length() <= 0 ? 0 : 1) != 0) {
                WebViewFragment webView = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", fragment.getViewModel().getProduct().getExternal_url());
                webView.setArguments(bundle);
                fragment.openFragment(webView);
            } else {
                fragment.addToCart(details);
            }
        }
    }
}
