package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * A product's details ("product_id"), as the cart opens a line's product. The catalogue issue's
 * screen replaces this class.
 */
class ProductDetailFragment : Fragment()
