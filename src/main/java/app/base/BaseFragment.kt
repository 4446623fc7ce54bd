package app.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.BasePresenter
import network.RemoteDataSource

/**
 * The base of the app's fragments: makes the view binding, the repository (from the ApiService
 * of [apiClient]) and the view model of the screen, built by [ViewModelFactory] from the
 * repository and the Application.
 */
abstract class BaseFragment<B : ViewBinding, R : BasePresenter, VM : ViewModel> : Fragment() {

    /** Where the fragment's ApiService comes from: `androidx.databinding.ApiServiceFactory.create(apiClient)`. */
    val apiClient = RemoteDataSource()

    private var _binding: B? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: B get() = _binding!!

    lateinit var viewModel: VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createPresenter(): R

    abstract fun getViewModelClass(): Class<VM>

    open fun getFragmentApplication(): Application = requireActivity().application

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory runs only when the store holds no view model of this class yet, so a
        // presenter made on a later onCreate goes unused.
        viewModel = ViewModelProvider(this, ViewModelFactory(getFragmentApplication(), createPresenter()))
            .get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so a fragment on the back stack does not keep its destroyed views.
        _binding = null
    }

    /** Opens [fragment] in this fragment's place; back returns here. */
    fun navigateTo(fragment: Fragment) {
        // The container is the parent of this fragment's view, so the view must exist and its
        // parent must have an id.
        val containerId = (requireView().parent as View).id
        parentFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }
}

/**
 * Makes a screen's view model with the constructor it has: (repository, Application),
 * (repository), (Application) or none.
 */
class ViewModelFactory(private val application: Application, private val repository: BasePresenter) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Longest constructors are tried first, so (repository, Application) is chosen over
        // (repository), which is chosen over none.
        for (constructor in modelClass.constructors.sortedByDescending { it.parameterCount }) {
            val args = constructor.parameterTypes.map { type ->
                when {
                    // A parameter type that both values fit gets the repository.
                    type.isInstance(repository) -> repository
                    type.isInstance(application) -> application
                    else -> null
                }
            }
            // A parameter that neither value fits rules out the constructor. One with no
            // parameters always passes.
            if (args.none { it == null }) {
                @Suppress("UNCHECKED_CAST")
                return constructor.newInstance(*args.toTypedArray()) as T
            }
        }
        throw IllegalArgumentException("No constructor of ${modelClass.name} takes a repository or the Application")
    }
}
