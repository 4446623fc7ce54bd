// Stands in for the base UI library's title bar (com.appmysite.baselibrary, not served): a row of
// the left button, the heading and the right buttons. Buttons show their name as text and
// content description (e.g. "BACK", "CART"); taps go to the listener the screen sets (CLOSE through
// app.checkout.ui.NavigationClickListener, WISH through app.checkout.ui.ViewClickListener). In search
// mode a text field takes the heading's place and what is typed goes to the listener.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.checkout.ui.NavigationClickListener
import app.checkout.ui.ViewClickListener
import listener.AMSTitleBarListener

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class LeftButton { BACK, MENU, NONE, CLOSE }

    /** The order is the library's: screens match some buttons by ordinal. */
    enum class RightButton { CART, SEARCH, OTHER_TEXT, POSTS, WISH }

    var listener: AMSTitleBarListener? = null

    private val leftView = TextView(context)
    private val heading = TextView(context)
    private val rightRow = LinearLayout(context)
    private val searchField = EditText(context)
    private var leftButton = LeftButton.BACK
    private var rightButtons: List<RightButton> = emptyList()
    private var otherText = ""
    private var cartCount = ""
    private var cartCountVisibility = View.GONE

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        leftView.setOnClickListener { if (leftButton == LeftButton.CLOSE) NavigationClickListener(this, 6).onClick(it) else listener?.onLeftButtonClick(leftButton) }
        heading.setOnClickListener { listener?.onTitleClick() }
        addView(leftView)
        addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        searchField.visibility = View.GONE
        searchField.doAfterTextChanged { listener?.onSearchTextChanged(it.toString()) }
        addView(searchField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightRow)
        setLeftButton(LeftButton.BACK)
    }

    fun setTitleBarListener(listener: AMSTitleBarListener?) {
        this.listener = listener
    }

    fun setTitleBarHeading(title: String) {
        heading.text = title
    }

    /** Search mode: the search field in place of the heading. */
    fun showSearch() {
        heading.visibility = View.GONE
        searchField.visibility = View.VISIBLE
    }

    fun setLeftButton(button: LeftButton) {
        leftButton = button
        leftView.text = button.name
        leftView.contentDescription = button.name
        leftView.visibility = if (button == LeftButton.NONE) View.GONE else View.VISIBLE
    }

    fun setRightButton(button: RightButton) = setRightButton(listOf(button))

    fun setRightButton(buttons: List<RightButton>) {
        rightButtons = buttons.toList()
        showRightButtons()
    }

    /** The text the OTHER_TEXT button shows. */
    fun setOtherText(text: String) {
        otherText = text
        showRightButtons()
    }

    /** Shows or hides the count on the cart button (visibility is a View constant). */
    fun updateCartCount(visibility: Int, count: String) {
        cartCountVisibility = visibility
        cartCount = count
        showRightButtons()
    }

    private fun showRightButtons() {
        rightRow.removeAllViews()
        for (button in rightButtons) {
            val view = TextView(context)
            view.contentDescription = button.name
            view.text = when {
                button == RightButton.OTHER_TEXT -> otherText
                button == RightButton.CART && cartCountVisibility == View.VISIBLE -> "${button.name} $cartCount"
                else -> button.name
            }
            view.setOnClickListener(if (button == RightButton.WISH) ViewClickListener(this, 5) else OnClickListener { listener?.onRightButtonClick(button) })
            rightRow.addView(view)
        }
    }
}
