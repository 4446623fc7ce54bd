/*
 * Holds the ApiService as api, which allCategoriesFetch reads for category requests.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class ProductCategoryRepository(val api: ApiService) : BasePresenter()
