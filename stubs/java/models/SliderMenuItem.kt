// Stands in for the slider menu item model of the base UI library (com.appmysite.baselibrary,
// not served): one row of SliderMenuAdapter.
package models

class SliderMenuItem(var title: String? = null)
