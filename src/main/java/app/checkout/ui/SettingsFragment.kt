package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * The settings screen, whose dialogs DialogCancelListener's default kind cancels (reading FLAG).
 * Only that listener names it: no file says what the screen shows or what opens it.
 */
class SettingsFragment : Fragment() {
    companion object {
        const val FLAG = 0
    }
}
