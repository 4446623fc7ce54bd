package app.viewmodel

import app.base.BasePresenter
import app.repository.MenuDataContinuation

class SecondaryMenuLoader(private val viewModel: MenuViewModel, private val menuId: String, private val language: String) {
    suspend fun load() {
        // Same fetch as the primary loader, written to secondaryMenu instead.
        viewModel.secondaryMenu.value = BasePresenter.execute(MenuDataContinuation(viewModel.repository, menuId, language, null))
    }
}
