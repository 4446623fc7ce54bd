/*
 * Shows the outcome of a checkout payment, chosen by the is_success argument. On success it clears
 * the locally saved billing and shipping data and the cart, shows the success image and texts, and
 * tells both activity-scoped view models to refresh orders. On failure it only shows the failure
 * image and texts, leaving the cart and saved data as they were. Both outcomes then wire the
 * orders button and the home text to their click handlers, and createBinding builds the binding by
 * hand.
 */
package app.checkout.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.repository.SplashRepository
import app.base.BaseFragment
import base.BasePresenter
import app.norvenex.android.R
import bindings.TransactionResultBinding
import app.norvenex.android.network.ApiData
import app.viewmodel.AppInitViewModel
import app.viewmodel.CartViewModel
import app.viewmodel.ProductSelectionViewModel
import com.appmysite.baselibrary.button.AMSButtonView

class TransactionResultFragment : BaseFragment<androidx.viewbinding.ViewBinding, BasePresenter, AppInitViewModel>() {
    companion object {
        const val STATE_DEFAULT = 0
    }

    /**
     * Scoped to the activity, so any fragment of the same activity that obtains this view model
     * sees the refresh made on success.
     */
    val ordersViewModel: CartViewModel by activityViewModels()

    val paymentViewModel: ProductSelectionViewModel by activityViewModels()

    override fun getFragmentApplication(): Application {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val application: Application = requireActivity().application
        return application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_transaction, group, false)
        // id always holds the view being looked up, so a failed lookup makes the exception below
        // name the first missing view; e.g. if tv_home is absent, id is R.id.tv_home when the
        // throw is reached.
        var id = R.id.btn_action
        val btnAction: AMSButtonView? = ViewBindings.findChildViewById(view, R.id.btn_action)
        if (btnAction != null) {
            id = R.id.iv_transaction_status
            val ivStatus: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_transaction_status)
            if (ivStatus != null) {
                id = R.id.tv_home
                val tvHome: TextView? = ViewBindings.findChildViewById(view, R.id.tv_home)
                if (tvHome != null) {
                    id = R.id.tv_message
                    val tvMessage: TextView? = ViewBindings.findChildViewById(view, R.id.tv_message)
                    if (tvMessage != null) {
                        id = R.id.tv_transaction_label
                        val tvLabel: TextView? = ViewBindings.findChildViewById(view, R.id.tv_transaction_label)
                        if (tvLabel != null) {
                            // The layout's root must be a FrameLayout for this cast to succeed.
                            return TransactionResultBinding(view as FrameLayout, btnAction, ivStatus, tvHome, tvMessage, tvLabel)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): BasePresenter {
        return SplashRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val success: Boolean?
        var context: Context
        var viewBinding: TransactionResultBinding
        super.onViewCreated(view, bundle)
        val arguments = getArguments()
        // An arguments bundle must be set, since a null success fails the !! check below; a bundle
        // without is_success reads as false and shows the failure screen.
        if (arguments != null) {
            success = arguments.getBoolean("is_success")
        } else {
            success = null
        }

        if (success!!) {
            context = requireContext();
            // Both removals target the same preferences file; apply updates memory at once and
            // writes to disk in the background.
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("local_billing_data").apply();
            context = requireContext();
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("local_shipping_data").apply();
            viewBinding = binding as TransactionResultBinding;
            viewBinding.ivStatus.setImageResource(R.drawable.ic_transaction_success_png);
            viewBinding = binding as TransactionResultBinding;
            viewBinding.tvMessage.setText(getResources().getString(R.string.order_rceived));
            viewBinding = binding as TransactionResultBinding;
            viewBinding.tvTransactionLabel.setText(getResources().getString(R.string.thank_you));
            // The ApiData singleton is created on demand, so clearing the cart works even when
            // nothing else has created it yet.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData();
            }
            context = requireContext();
            ApiData.instance!!.clearCart(context);
            paymentViewModel.refreshOrders.setValue(true);
            ordersViewModel.refresh();
        } else {
            viewBinding = binding as TransactionResultBinding;
            viewBinding.ivStatus.setImageResource(R.drawable.ic_transaction_fail_png);
            viewBinding = binding as TransactionResultBinding;
            viewBinding.tvMessage.setText(getResources().getString(R.string.failed_payment));
            viewBinding = binding as TransactionResultBinding;
            viewBinding.tvTransactionLabel.setText(getResources().getString(R.string.failed));
        }

        // This wiring runs after either branch, so the orders button and home text are set up the
        // same way on success and failure.
        viewBinding = binding as TransactionResultBinding;
        val btnAction = viewBinding.btnAction;
        btnAction.setButtonText(btnAction.getResources().getString(R.string.view_Orders));
        btnAction.setOnClickListener(MenuActionClickListener(this, 3));
        viewBinding = binding as TransactionResultBinding;
        viewBinding.tvHome.setOnClickListener(PageClickAction(this, 1));
    }

    /** Opens [fragment] in the home screen's place of this one. */
    fun openFragment(fragment: androidx.fragment.app.Fragment) {
        (requireActivity() as app.norvenex.android.ui.activities.HomeActivity).openFragment(fragment)
    }
}
