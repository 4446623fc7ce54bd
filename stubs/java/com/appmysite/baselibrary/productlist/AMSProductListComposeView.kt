// Stands in for the base UI library's product list (com.appmysite.baselibrary, not served): "FILTER"
// and "SORT" views (when the content asks for them), a message line (loading, no connection, no
// products), one row per loaded product (its title and price, then "-", the count and the "+" icon
// to change its quantity in the cart; a tap around the icon is its own, through
// app.checkout.ui.ActionClickListener kind 2) and the compose view the app draws its content in.
// Taps go to the listener the screen sets; the last row shown asks for the next page.
package com.appmysite.baselibrary.productlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import app.checkout.ui.ActionClickListener
import app.postlist.ItemId
import app.postlist.ProductListListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AMSProductListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val composeView: ComposeView? = ComposeView(context)

    /** The products to show as they are loaded. */
    var pagingItems: LazyPagingItems<ItemId>? = null
        set(items) {
            if (items === field) return
            field = items
            pagingJob?.cancel()
            val owner = findViewTreeLifecycleOwner() ?: return
            if (items == null) return
            // Dispatched (not immediate): the caller is inside a composition
            pagingJob = owner.lifecycleScope.launch(Dispatchers.Main) {
                snapshotFlow { items.itemSnapshotList.items.toList() }.collect { products ->
                    if (products.isEmpty()) rows.removeAllViews() else showRows(products)
                    if (items.itemCount > 0) items[items.itemCount - 1]
                }
            }
        }

    private var listener: ProductListListener? = null
    private var pagingJob: Job? = null
    private val filter = action("FILTER") { listener?.openFilter() }
    private val sort = action("SORT") { listener?.showSortDialog() }
    private val message = TextView(context)
    private val rows = LinearLayout(context)
    private val counts = HashMap<String?, Int>()

    init {
        orientation = VERTICAL
        rows.orientation = VERTICAL
        filter.visibility = View.GONE
        sort.visibility = View.GONE
        message.visibility = View.GONE
        for (view in listOf(composeView!!, filter, sort, message, rows)) addView(view)
    }

    fun setListener(listener: ProductListListener) {
        this.listener = listener
    }

    /** Shows the products (as a grid or a list) with the filter and sort views asked for. */
    fun showProducts(grid: Boolean, showFilter: Boolean, showSort: Boolean) {
        filter.visibility = if (showFilter) View.VISIBLE else View.GONE
        sort.visibility = if (showSort) View.VISIBLE else View.GONE
        rows.orientation = VERTICAL
        rows.tag = if (grid) "grid" else "list"
    }

    /** The loading placeholder ([loading]) or, without it, the no-connection message. */
    @Composable
    fun PlaceholderView(loading: Boolean = false) {
        SideEffect { showMessage(if (loading) "Loading" else "No internet connection") }
    }

    @Composable
    fun EmptyView() {
        SideEffect { showMessage("No products found") }
    }

    private fun showMessage(text: String) {
        message.text = text
        message.visibility = View.VISIBLE
        rows.removeAllViews()
    }

    private fun showRows(products: List<ItemId>) {
        message.visibility = View.GONE
        rows.removeAllViews()
        for (item in products) {
            val row = LinearLayout(context)
            val count = TextView(context).apply { text = "${counts[item.id] ?: 0}" }
            fun change(by: Int) {
                val quantity = ((counts[item.id] ?: 0) + by).coerceAtLeast(0)
                counts[item.id] = quantity
                count.text = "$quantity"
                listener?.onQuantityChanged(item, quantity)
            }
            row.addView(TextView(context).apply {
                text = "${item.title}  ${item.content ?: ""}"
                setOnClickListener { listener?.onProductClicked(item) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(action("-") { change(-1) })
            row.addView(count)
            val plus = ImageView(context).apply {
                contentDescription = "+"
                setImageResource(android.R.drawable.ic_input_add)
                setOnClickListener { change(1) }
            }
            val plusBox = RelativeLayout(context).apply { setPadding(12, 0, 12, 0) }
            plusBox.addView(plus)
            plusBox.setOnClickListener(ActionClickListener(2, Ref.ObjectRef<ImageView>().apply { element = plus }, plusBox))
            row.addView(plusBox)
            rows.addView(row)
        }
    }

    private fun action(name: String, onClick: () -> Unit) = TextView(context).apply {
        text = name
        contentDescription = name
        setOnClickListener { onClick() }
    }
}
