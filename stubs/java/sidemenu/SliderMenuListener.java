// Stands in for the slider menu listener of the base UI library (com.appmysite.baselibrary, not
// served): the menu button of AMSNewSliderMenu was tapped.
package sidemenu;

public interface SliderMenuListener {
    void onMenuClick();
}
