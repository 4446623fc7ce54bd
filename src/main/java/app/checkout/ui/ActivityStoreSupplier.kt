/*
 * Resolves the hosting activity's view-model store on demand each time it is invoked.
 */
package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when detached.
        return fragment.requireActivity().viewModelStore
    }
}
