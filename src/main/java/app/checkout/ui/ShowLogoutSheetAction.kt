/*
 * Action that opens the delete bottom sheet with the logout screen value in its arguments, then
 * attaches a LogoutCallback that updates the given name and login states when the user confirms.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import bottomsheet.DeleteBottomSheet

class ShowLogoutSheetAction(
    private val guestNameState: MutableState<String>,
    private val loggedInState: MutableState<Boolean>,
    private val fragment: AccountFragment
) : () -> Unit {
    override fun invoke() {
        val bottomMenu = DeleteBottomSheet()
        val params = Bundle()

        params.putString("bottom_sheet_screen", "logout")
        bottomMenu.arguments = params
        bottomMenu.show(fragment.requireActivity().supportFragmentManager, bottomMenu.tag)
        bottomMenu.dismissListener = LogoutCallback(guestNameState, loggedInState, fragment)
    }
}
