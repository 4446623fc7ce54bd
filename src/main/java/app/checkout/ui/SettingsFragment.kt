package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * The settings screen, whose dialogs DialogCancelListener cancels. The issue that brings the settings
 * screen replaces this class.
 */
class SettingsFragment : Fragment() {
    companion object {
        const val FLAG = 0
    }
}
