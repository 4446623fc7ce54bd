package app.repository

import app.norvenex.android.network.models.customMenu.CustomMenu
import base.BasePresenter
import network.ApiService

/**
 * Serves the store's navigation menus.
 */
class MenuRepository(val api: ApiService) : BasePresenter()

/** A menu in the given language. */
class MenuDataCall(private val repository: MenuRepository, private val endpoint: String, private val language: String) :
    suspend () -> CustomMenu {
    /**
     * The language is sent under "lang". Each invoke sends a fresh request, and nothing is cached
     * here.
     */
    override suspend fun invoke() = repository.api.getMenuData(endpoint, repository.getHeaders(), hashMapOf("lang" to language))
}
