// Stands in for the title bar listener of the base UI library (com.appmysite.baselibrary, not
// served): what AMSTitleBar tells the screen that set it.
package listener;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public interface AMSTitleBarListener {
    void onLeftButtonClick(AMSTitleBar.LeftButton leftButton);

    void onRightButtonClick(AMSTitleBar.RightButton rightButton);

    /** The heading was tapped. */
    default void onTitleClick() {}

    /** Search text of a title bar in search mode. */
    default void onSearchTextChanged(String text) {}

    /** A title bar's search mode was closed; the stand-in has no search mode. */
    default void onSearchClose() {}
}
