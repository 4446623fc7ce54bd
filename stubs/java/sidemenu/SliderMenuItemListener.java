// Stands in for the slider menu item listener of the base UI library (com.appmysite.baselibrary,
// not served): a row of SliderMenuAdapter was tapped.
package sidemenu;

import models.SliderMenuItem;

public interface SliderMenuItemListener {
    void onItemSelected(SliderMenuItem item);
}
