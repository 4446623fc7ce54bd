package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Receiver for checkoutFieldsFetch, which reads apiInterface and calls headers().
 */
class FieldEditorRepository(val apiInterface: ApiService) : BasePresenter()
