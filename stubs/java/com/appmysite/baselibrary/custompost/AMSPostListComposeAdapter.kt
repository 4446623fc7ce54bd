// Stands in for the base UI library's paged post adapter (com.appmysite.baselibrary, not
// served): one TextView per item (its toString), fed with PagingData.
package com.appmysite.baselibrary.custompost

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class AMSPostListComposeAdapter :
    PagingDataAdapter<Any, AMSPostListComposeAdapter.Holder>(SameItem) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)?.toString() ?: ""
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
