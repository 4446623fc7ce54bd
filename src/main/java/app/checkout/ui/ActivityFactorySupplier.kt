/*
 * Returns the hosting activity's default view-model factory, fetched anew on every invocation.
 */
package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Fails if called before the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
