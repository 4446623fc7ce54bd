package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Activity creation extras; same as the other extras suppliers here.
 */
private class ThirdExtrasSupplier(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
