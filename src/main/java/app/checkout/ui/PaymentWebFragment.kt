package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.appmysite.baselibrary.webview.AMSSimpleWebView

/**
 * An order's payment page (`payment_url`; `from_my_order` when opened from the user's orders).
 * Only what MyOrdersFragment opens: the checkout issue brings the full payment screen.
 */
class PaymentWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AMSSimpleWebView(inflater.context).apply { loadUrl(requireArguments().getString("payment_url") ?: "") }
}
