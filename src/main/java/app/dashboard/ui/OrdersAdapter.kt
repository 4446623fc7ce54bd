/*
 * Lists paged orders whose items come as untyped objects. Each bind converts its item to
 * CreateOrderResponse through Gson, fills the summary, shows the pay button only for unpaid
 * orders, and wires both taps to onOrderSelected.
 */
package app.dashboard.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.R
import app.norvenex.android.network.models.order.CreateOrderResponse
import com.google.gson.Gson

/**
 * The user's orders as the server lists them (raw JSON objects), one row each: number, status and
 * total. A tap on the row gives the order with false; an unpaid order (pending, with a payment
 * page) also shows a pay button, whose tap gives it with true.
 */
class OrdersAdapter(
    val context: Context,
    val onOrderSelected: (CreateOrderResponse, Boolean) -> Unit
) : PagingDataAdapter<Any, OrdersAdapter.OrderViewHolder>(SameOrder) {

    class OrderViewHolder(val row: LinearLayout, val summary: TextView, val pay: Button) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(16, 16, 16, 16)
        val summary = TextView(context)
        val pay = Button(context)
        pay.text = context.getString(R.string.pay_order)
        row.addView(summary)
        row.addView(pay)
        return OrderViewHolder(row, summary, pay)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // A null item (a placeholder) returns early, leaving the row as it was last bound.
        val order = toOrder(getItem(position) ?: return)
        holder.summary.text = context.getString(
            R.string.order_summary, order.id.toString(), order.status ?: "", order.currency ?: "", order.total ?: ""
        )
        // Both conditions must hold: a "pending" order with payment_url "p" and no checkout URL
        // shows the button, while the same order with both URLs empty does not.
        val unpaid = order.status == "pending" &&
                !(order.order_checkout_payment_url.isNullOrEmpty() && order.payment_url.isNullOrEmpty())
        holder.pay.visibility = if (unpaid) View.VISIBLE else View.GONE
        // Listeners are set on every bind, so they capture this bind's order.
        holder.pay.setOnClickListener { onOrderSelected(order, true) }
        holder.row.setOnClickListener { onOrderSelected(order, false) }
    }

    /**
     * The item is serialized to a JSON tree and read back as an order; fields the item lacks are
     * left unset.
     */
    private fun toOrder(item: Any) = gson.fromJson(gson.toJsonTree(item), CreateOrderResponse::class.java)

    private object SameOrder : DiffUtil.ItemCallback<Any>() {
        // Plain equality serves for both identity and contents; for maps this compares all
        // entries.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    companion object {
        /**
         * A single Gson instance is shared by all adapters.
         */
        private val gson = Gson()
    }
}
