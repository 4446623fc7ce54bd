// Stands in for the base UI library's paged post adapter (com.appmysite.baselibrary, not
// served): one TextView per item (a post's title, else its toString), fed with PagingData; a tap
// goes to onItemClick.
package com.appmysite.baselibrary.custompost

import android.view.ViewGroup
import android.widget.TextView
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

    /**
     * Drops the items shown: the refresh asked for before (refresh()) replaces them with the first
     * page. (Submitting an empty PagingData here would end the screen's own collection of pages.)
     */
    fun clearData() {
        recyclerView?.recycledViewPool?.clear()
    }

    private object SameItem : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
