package app.dashboard.ui

import android.view.View
import app.norvenex.android.network.models.asyncDashboard.Value

/** A blog category tile's tap: the callback gets the category's id and name. */
class BlogCategoryClickListener(
    val onCategorySelected: (String, String) -> Unit,
    val category: Value
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The id is passed as text. A null name is passed as an empty string.
        onCategorySelected(category.id.toString(), category.name ?: "")
    }
}
