// Stands in for the base UI library's button (com.appmysite.baselibrary, not served): a plain
// Button showing the text the screen gives it.
package com.appmysite.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class AMSButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs) {

    fun setButtonText(text: String) {
        this.text = text
    }
}
