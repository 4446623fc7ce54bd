// Stands in for the base UI library's shipping options view (com.appmysite.baselibrary, not
// served): one radio button per option ("<summary> <tag><author>") and the request's button, whose
// tap reports the option picked to the listener the screen sets.
package com.appmysite.baselibrary.shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.feedback.FeedbackCallback
import app.feedback.FeedbackDetails
import app.feedback.FeedbackRequest

class AMSShippingOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: FeedbackCallback? = null

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: FeedbackCallback) {
        this.listener = listener
    }

    fun bind(options: List<FeedbackDetails>, request: FeedbackRequest) {
        removeAllViews()
        val group = RadioGroup(context)
        for (option in options) group.addView(RadioButton(context).apply { text = "${option.summary} ${option.tag}${option.author}" })
        addView(group)
        addView(Button(context).apply {
            text = request.text
            contentDescription = request.text
            setOnClickListener {
                options.getOrNull(group.indexOfChild(group.findViewById(group.checkedRadioButtonId)))?.let { listener?.onFeedbackSubmitted(it) }
            }
        })
    }
}
