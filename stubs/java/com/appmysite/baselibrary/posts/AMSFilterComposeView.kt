// Stands in for the base UI library's filter view (com.appmysite.baselibrary, not served): each
// group's label and a check box per value, then "CLEAR" and "APPLY" views. A group's count is the
// number of its values checked; taps go to the filter listener the screen sets.
package com.appmysite.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.filters.FilterChangeListener
import app.filters.TagItem

class AMSFilterComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The groups shown; [d] redraws them. */
    var l: MutableList<TagItem> = ArrayList()

    private var listener: FilterChangeListener? = null

    init {
        orientation = VERTICAL
    }

    fun setFilterListener(listener: FilterChangeListener) {
        this.listener = listener
    }

    fun d() {
        removeAllViews()
        for (group in l) {
            addView(TextView(context).apply { text = group.label })
            for (value in group.children.orEmpty()) {
                addView(CheckBox(context).apply {
                    text = value.label
                    isChecked = value.selected
                    setOnCheckedChangeListener { _, checked ->
                        value.selected = checked
                        group.count = group.children.orEmpty().count { it.selected }
                    }
                })
            }
        }
        addView(action("CLEAR") {
            l.forEach { group -> group.count = 0; group.children.orEmpty().forEach { it.selected = false } }
            d()
            listener?.onRefresh()
        })
        addView(action("APPLY") { listener?.onFiltersChanged(l) })
    }

    private fun action(name: String, onClick: () -> Unit) = TextView(context).apply {
        text = name
        contentDescription = name
        setOnClickListener { onClick() }
    }
}
