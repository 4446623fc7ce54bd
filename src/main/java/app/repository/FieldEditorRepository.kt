package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Receiver for checkoutFieldsFetch, which reads apiInterface and calls getHeaders().
 */
class FieldEditorRepository(val apiInterface: ApiService) : BasePresenter()
