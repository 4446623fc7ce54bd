/*
 * Shows the applied coupons in a RecyclerView whose rows are built in code rather than inflated.
 * Each bind fills a row from its coupon and wires REMOVE to the onRemove callback with the
 * coupon's code and current position.
 */
package app.dashboard.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.R
import app.norvenex.android.network.models.cart.AppliedCoupon

/** The coupons applied: each code with its description, and REMOVE, which hands on its code and row. */
class CouponAdapter(
    val context: Context,
    private val coupons: List<AppliedCoupon>,
    private val onRemove: (String, Int) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    class CouponViewHolder(val row: LinearLayout, val text: TextView, val remove: Button) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val row = LinearLayout(context)
        val label = TextView(context)
        val remove = Button(context).apply { text = context.getString(R.string.remove) }
        // The 0 width with weight 1 lets the label take all space left of the button.
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(remove)
        // RecyclerView needs its own LayoutParams on an item; the row spans the list's width.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CouponViewHolder(row, label, remove)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        // The code is uppercased and followed by two spaces, so "save10" with "10% off" shows
        // "SAVE10  10% off".
        holder.text.text = "${coupon.code.uppercase()}  ${coupon.description}"
        holder.remove.contentDescription = "REMOVE ${coupon.code}"
        // The position is read at tap time, so it stays right after rows above were removed;
        // RecyclerView gives -1 if the row is no longer bound.
        holder.remove.setOnClickListener { onRemove(coupon.code, holder.bindingAdapterPosition) }
    }
}
