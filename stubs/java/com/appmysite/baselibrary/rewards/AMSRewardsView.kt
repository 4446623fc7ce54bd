// Stands in for the base UI library's reward points view (com.appmysite.baselibrary, not served):
// the balance and minimum the screen gives, a field for the points and a "REDEEM" button that
// hands the typed points to the listener the screen sets.
package com.appmysite.baselibrary.rewards

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.style.BackgroundColorSpec

class AMSRewardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: PointsInputListener? = null
    private val info = TextView(context)
    private val pointsInput = EditText(context).apply { contentDescription = "POINTS" }

    init {
        orientation = VERTICAL
        addView(info)
        addView(pointsInput)
        addView(Button(context).apply {
            text = "REDEEM"
            contentDescription = "REDEEM"
            setOnClickListener { listener?.onPointsEntered(pointsInput.text.toString()) }
        })
    }

    fun setListener(listener: PointsInputListener) {
        this.listener = listener
    }

    /** Shows the balance and the minimum to redeem; the colours are the theme's. */
    fun updateConfig(
        minPointsRequired: String, minPointsMessage: String, currencySymbol: String, pointsBalance: String,
        appColor: String, backgroundColor: BackgroundColorSpec, textColor: String,
        minPointsError: String, maxPointsError: String
    ) {
        info.text = "$pointsBalance pts\n$minPointsMessage $minPointsRequired"
    }
}
