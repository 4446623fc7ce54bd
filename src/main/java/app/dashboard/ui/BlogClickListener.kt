package app.dashboard.ui

import android.view.View
import app.norvenex.android.network.models.asyncDashboard.Value

/** A blog category tile's tap: the callback gets the category's id and name. */
class BlogClickListener(
    val onBlogSelected: (String, String) -> Unit,
    val blog: Value
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onBlogSelected(blog.id.toString(), blog.name ?: "")
    }
}
