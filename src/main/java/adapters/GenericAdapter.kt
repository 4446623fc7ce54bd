package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of [items], each a row of the layout [layoutRes] that [bind] fills (position, item, all items, row). */
class GenericAdapter<T>(
    private val layoutRes: Int,
    private var items: List<T>,
    private val bind: (Int, T, List<T>, View) -> Unit
) : RecyclerView.Adapter<GenericAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun getItemCount() = items.size

    /**
     * The full list is passed with each row so that bind can look at neighbouring items, for
     * example the previous one.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = bind(position, items[position], items, holder.itemView)

    /** Shows [newItems] instead. */
    fun updateItems(newItems: List<T>) {
        items = newItems
        // The whole list is replaced with no diff, so every row is rebound and no per-row change
        // is animated.
        notifyDataSetChanged()
    }
}
