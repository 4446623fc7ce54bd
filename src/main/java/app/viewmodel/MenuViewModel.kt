/*
 * Holds the menu repository and the primary and secondary menu slots, filled by PrimaryMenuLoader
 * and SecondaryMenuLoader respectively.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MenuRepository
import app.norvenex.android.network.models.customMenu.CustomMenu
import app.data.Resource

class MenuViewModel(val repository: MenuRepository) : ViewModel() {
    val primaryMenu = MutableLiveData<Resource<CustomMenu>>()
    val secondaryMenu = MutableLiveData<Resource<CustomMenu>>()
}
