/*
 * Casts both items to PagesDataItem and compares their rendered titles in natural order; a missing
 * title or rendered text sorts before any present one.
 */
package app.checkout.ui

import app.norvenex.android.network.models.pagesData.PagesDataItem
import java.util.Comparator

// orders pages by their rendered title
class PageTitleComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstTitle = (first as PagesDataItem).title
        val rendered = firstTitle?.rendered
        val secondTitle = (second as PagesDataItem).title
        return compareValues(rendered, secondTitle?.rendered)
    }
}
