package app.viewmodel

import app.repository.ApiRepository
import androidx.lifecycle.ViewModel

/**
 * The repository argument is not stored as a property.
 */
class PlaceholderViewModel2(repository: ApiRepository) : ViewModel()
