/*
 * Declares a view model with no state or behaviour of its own.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ApiRepository

class PlaceholderViewModel(repository: ApiRepository) : ViewModel()
