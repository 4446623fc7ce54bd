package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import com.appmysite.baselibrary.productlist.AMSProductListComposeView

/** The product list's content: [view] shows the products as a grid or a list, with the filter and sort the settings turn on. */
@Composable
fun ProductGridContent(view: AMSProductListComposeView, grid: Boolean, showFilter: Boolean, showSort: Boolean) {
    // SideEffect runs after every successful recomposition, so showProducts is called again
    // whenever grid or the settings change.
    SideEffect { view.showProducts(grid, showFilter, showSort) }
}

/** The product list's content while the list is cleared: nothing. */
@Composable
fun EmptyStateContent() {
}
