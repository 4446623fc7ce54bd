// Stands in for the listener of the base UI library's page list (com.appmysite.baselibrary, not
// served): what AMSPageListComposeView tells the screen that set it.
package app.pagelist;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public interface PageListListener {
    void onItemClick(PageItem pageItem);

    /** The left button of the list's title bar was tapped. */
    void onTitleBarAction(AMSTitleBar.LeftButton action);

    /** The listener is in place. */
    default void onSetupComplete() {}

    /** Retry was tapped on the error or no-connection view. */
    default void onRefresh() {}

    /** A row was marked as the current one; the stand-in marks none. */
    default void onItemHighlighted(PageItem positionItem) {}
}
