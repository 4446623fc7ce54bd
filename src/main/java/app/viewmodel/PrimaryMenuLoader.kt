/*
 * Fetches the menu for an endpoint and language into the menu view model's primaryMenu.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.MenuDataCall

class PrimaryMenuLoader(private val viewModel: MenuViewModel, private val endpoint: String, private val language: String) {
    suspend fun load() {
        viewModel.primaryMenu.value = safeApiCall(MenuDataCall(viewModel.repository, endpoint, language))
    }
}
