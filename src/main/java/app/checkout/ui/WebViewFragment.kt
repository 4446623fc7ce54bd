package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * A web page ("url"), as the cart opens a product shown on the web. The content issue's screen
 * replaces this class.
 */
class WebViewFragment : Fragment()
