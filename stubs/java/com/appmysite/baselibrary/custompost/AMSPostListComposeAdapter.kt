// Stands in for the base UI library's paged post adapter (com.appmysite.baselibrary, not
// served): one TextView per item (a post's title, else its toString), fed with PagingData; a tap
// goes to onItemClick.
package com.appmysite.baselibrary.custompost

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ItemId

class AMSPostListComposeAdapter :
    PagingDataAdapter<Any, AMSPostListComposeAdapter.Holder>(SameItem) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var recyclerView: RecyclerView? = null

    var onItemClick: ((Any) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = (item as? ItemId)?.title ?: item?.toString() ?: ""
        holder.text.setOnClickListener { item?.let { onItemClick?.invoke(it) } }
    }

    /** Empties the list. */
    fun clearData() {
        val owner = recyclerView?.findViewTreeLifecycleOwner() ?: return
        submitData(owner.lifecycle, PagingData.empty())
    }

    private object SameItem : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
