/*
 * Applies the result of the default-data request to the home fragment and ignores null emissions.
 * A success clears the global load flag and binds the data. Any other result only stops the
 * swipe-refresh spinner and prints an error line.
 */
package app.checkout.ui

import androidx.lifecycle.Observer
import app.data.Resource
import config.AppConstants
import app.norvenex.android.databinding.FragmentHomeBinding
import app.norvenex.android.network.models.defaultData.DefaultData

class DefaultDataObserver(val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>?
        if (resource != null) {
            if (resource is Resource.Success) {
                AppConstants.shouldLoadDefaultData = false

                val data = resource.data as DefaultData
                fragment.bindDefaultData(data)
            } else {
                val binding = fragment.binding
                binding.swipeRefresh.isRefreshing = false
                println("-----------DefaultError------------")
            }
        }
    }
}
