package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * The cart screen, as MyOrdersFragment's cart button opens it. The cart itself comes with the
 * checkout issue, which replaces this class.
 */
class ProductsFragment : Fragment()
