// Stands in for the base UI library's merge-app view (com.appmysite.baselibrary, not served):
// a "MERGE" view holding the merge-app data it is given; a tap (app.checkout.ui.ClickDispatcher
// kind 2) hands that data to the listener the screen sets.
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.checkout.ui.ClickDispatcher

class AMSMergeAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    interface Listener {
        fun onMergeAppClick(data: Any)
    }

    var mergeAppListener: Listener? = null

    var mergeAppData: Any? = null

    init {
        text = "MERGE"
        contentDescription = "MERGE"
        setOnClickListener(ClickDispatcher(this, 2))
    }
}
