// Stands in for the slider menu adapter of the base UI library (com.appmysite.baselibrary, not
// served): one TextView per menu item (its title); a tap (app.checkout.ui.ActionClickListener's
// menu kind) goes to the item listener.
package sidemenu

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.ActionClickListener
import models.SliderMenuItem

class SliderMenuAdapter(private val items: List<SliderMenuItem>) :
    RecyclerView.Adapter<SliderMenuAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @JvmField
    var listener: SliderMenuItemListener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.title ?: ""
        holder.text.setOnClickListener(ActionClickListener(3, this, item))
    }
}
