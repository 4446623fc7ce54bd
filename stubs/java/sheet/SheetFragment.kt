// Stands in for the base UI library's bottom sheet screen (sheet.SheetFragment, not served): a
// bottom sheet with a "CLOSE" view whose tap (app.checkout.ui.MenuActionClickListener's sheet kind)
// closes it.
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.ui.MenuActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "CLOSE"
            contentDescription = "CLOSE"
            setOnClickListener(MenuActionClickListener(this@SheetFragment, 6))
        }

    fun close() = dismiss()
}
