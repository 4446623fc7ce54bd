/*
 * Handles a shipping-methods load result on the shipping fragment, and every branch first hides
 * the progress bar. An empty successful list shows a toast and goes back. A non-empty list is
 * appended to the fragment's shippingMethods and also mapped to FeedbackDetails rows. Those rows
 * are bound to shippingOptions together with a FeedbackRequest button component styled from the
 * default theme data. Failure, and any other resource state, shows a "try again later" toast.
 */
package app.checkout.ui

import android.view.View
import androidx.activity.AppGlobals
import androidx.lifecycle.Observer
import app.norvenex.android.R
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.data.Resource
import app.toast.ToastHelper
import app.feedback.FeedbackDetails
import app.feedback.FeedbackRequest
import app.utils.CurrencyFormatter
import java.math.BigDecimal

class ShippingObserver(private val fragment: ShippingFragment) :Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                // A null data list is handled the same as an empty one, so the user goes back to
                // change the address.
                if ((resource.data as List<*>?).isNullOrEmpty())
                {
                    ToastHelper.makeToast(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.change_your_address)
                    ).show()
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }else {
                    with(fragment) {
                        // addAll appends, so repeated Success emissions pile up in
                        // shippingMethods, while shippingOptions is bound only to the latest list.
                        shippingMethods.addAll(resource.data as List<ShippingMethodResponse>)
                        val shippingData = (resource.data as List<ShippingMethodResponse>).map { shippingMethod ->
                            FeedbackDetails().apply {
                                title = shippingMethod.id
                                summary = shippingMethod.title
                                content = shippingMethod.method_id
                                // author holds cost plus tax, added with BigDecimal, so for
                                // example a cost of 10 and a tax of 2 give "12".
                                author = BigDecimal(shippingMethod.cost).add(BigDecimal(shippingMethod.tax)).toString()
                                tag = CurrencyFormatter.formatCurrencySymbol(AppGlobals.defaultData?.currency_symbol)
                            }
                        }

                        // config and source are only set when every link of the theme chain is
                        // non-null, and otherwise they keep their defaults.
                        val component = FeedbackRequest().apply {
                            AppGlobals.defaultData?.let {it.theme?.base_style?.button_color_object?.app_data?.let {
                                config = AppGlobals.colorSpec(it)
                            } }
                            AppGlobals.defaultData?.let {
                             it.theme?.base_style?.button_text_color_object?.let {
                                 val textColors = AppGlobals.colorSpec(it.app_data).textColors
                                 // Only the first text color is used, and an empty or null list
                                 // leaves source unset.
                                 if (!textColors.isNullOrEmpty()) {
                                     source = textColors.first()
                                 }
                                }
                            }
                            text = resources.getString(R.string.continue_)
                        }
                        binding.shippingOptions.bind(shippingData, component)

                    }
                }
            }

            is Resource.Failure -> {
                fragment.binding.progressBar.visibility = View.GONE
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    "Please try again later!"
                ).show()
            }

            else -> {
                fragment.binding.progressBar.visibility = View.GONE
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    "Please try again later!"
                ).show()
            }
        }
    }
}
