package app.callbacks

import app.norvenex.android.network.models.pagesData.PagesData

/** Told by the page lists' paging sources: each page as it arrives, or that the first failed. */
interface PagesCallback {
    fun onPagesLoaded(pages: PagesData)
    /**
     * Called for a failed first page only; each successful page goes to onPagesLoaded.
     */
    fun onFirstPageFailed()
}

/** Told by the order list whether the page it loaded is empty. */
interface EmptyStateListener {
    /**
     * true when the loaded page has no items.
     */
    fun showEmpty(isEmpty: Boolean)
}

/** Told when the console answers that the session has expired. */
interface UnauthorizedListener {
    fun onUnauthorized()
}
