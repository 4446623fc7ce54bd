package app.viewmodel

import app.repository.GenericApiRepository3
import androidx.lifecycle.ViewModel

/**
 * The repository argument is not stored as a property.
 */
class PlaceholderViewModel2(repository: GenericApiRepository3) : ViewModel()
