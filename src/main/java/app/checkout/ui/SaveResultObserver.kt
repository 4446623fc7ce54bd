/*
 * Handles the result of a save. On Success it serializes result.data to JSON with Gson and stores
 * it as the default data through ApiData, creating the singleton if needed. It then runs the
 * callback. Any other result opens HomeFragment instead.
 */
package app.checkout.ui

import androidx.lifecycle.Observer
import app.norvenex.android.network.ApiData
import app.data.Resource
import com.google.gson.Gson

class SaveResultObserver(
    private val fragment: CheckoutFragment,
    private val callback: () -> Unit
) : Observer<Any> {

    override fun onChanged(result: Any) {
        result as Resource<Any>

        if (result is Resource.Success<*>) {

            if (ApiData.instance == null)
                ApiData.instance = ApiData()

            fragment.requireContext().also {

                val defaultData = Gson().toJson(result.data)

                ApiData.getInstance().saveDefaultData(it, defaultData)

                callback()
            }

        } else {
            fragment.openFragment(HomeFragment())
        }
    }
}
