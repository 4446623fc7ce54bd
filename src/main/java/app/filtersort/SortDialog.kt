package app.filtersort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.norvenex.android.R

/** The product list's sorts, one radio button each (the one in use checked); a tap picks it and closes. */
class SortDialog : DialogFragment() {
    var sortGroup: SortOptionGroup? = null

    /** The options by label, in the order shown. */
    val optionMap = LinkedHashMap<String?, SortOption>()

    var listener: SortListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(32, 32, 32, 32)
        layout.addView(TextView(requireContext()).apply { setText(R.string.sort_by) })
        // optionMap is a LinkedHashMap, so the buttons appear in the order the options were put
        // in.
        for ((label, option) in optionMap) {
            // The buttons sit in a plain LinearLayout, not a RadioGroup, so several can start
            // checked and a tap does not uncheck the others. The dialog closes on the first tap
            // anyway.
            layout.addView(RadioButton(requireContext()).apply {
                text = label
                isChecked = option.selected
                setOnClickListener {
                    // A null label is reported as "".
                    listener?.onSortSelected(label ?: "")
                    dismiss()
                }
            })
        }
        return layout
    }
}
