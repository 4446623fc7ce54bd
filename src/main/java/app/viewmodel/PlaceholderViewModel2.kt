package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ApiRepository

/**
 * The repository argument is not stored as a property.
 */
class PlaceholderViewModel2(repository: ApiRepository) : ViewModel()
