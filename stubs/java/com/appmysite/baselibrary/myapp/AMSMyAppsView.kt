// Stands in for the base UI library's app list (com.appmysite.baselibrary, not served): a
// "BUTTON" view whose tap (app.checkout.ui.NavigationClickListener kind 5) goes to the listener
// the screen sets, above the apps the screen submits,
// one row each (layout app_list_item, bound by AppListItemBinding: name, id and technology); a tap
// on a row hands that app to the listener.
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appdata.AppItem
import app.checkout.ui.NavigationClickListener
import app.norvenex.android.R
import bindings.AppListItemBinding

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onButtonClick()
        fun onAppClick(app: AppItem)
    }

    var listener: Listener? = null

    private val adapter = AppsAdapter()

    init {
        orientation = VERTICAL
        val button = TextView(context)
        button.text = "BUTTON"
        button.contentDescription = "BUTTON"
        button.setOnClickListener(NavigationClickListener(this, 5))
        addView(button)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Shows the apps of [data], page by page as they load. */
    fun submitData(lifecycle: Lifecycle, data: PagingData<AppItem>) = adapter.submitData(lifecycle, data)

    private class Row(val binding: AppListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class AppsAdapter : PagingDataAdapter<AppItem, Row>(object : DiffUtil.ItemCallback<AppItem>() {
        override fun areItemsTheSame(old: AppItem, new: AppItem) = old.id == new.id
        override fun areContentsTheSame(old: AppItem, new: AppItem) = old.name == new.name && old.technology == new.technology
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(AppListItemBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.app_list_item, parent, false)))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val app = getItem(position) ?: return
            val root = holder.binding.root
            root.findViewById<TextView>(R.id.tv_app_name_list).text = app.name
            root.findViewById<TextView>(R.id.tv_app_name_grid).text = app.name
            root.findViewById<TextView>(R.id.tv_app_id).text = app.id
            root.findViewById<TextView>(R.id.tv_technology).text = app.technology
            root.setOnClickListener { listener?.onAppClick(app) }
        }
    }
}
