/*
 * Opens a DeleteBottomSheet on the account fragment's activity. It passes "delete" as the
 * bottom_sheet_screen argument and sets a DeleteUserListener built from the fragment as its
 * dismiss listener.
 */
package app.checkout.ui

import android.os.Bundle
import bottomsheet.DeleteBottomSheet

class DeleteSheetOpener(private val fragment: AccountFragment):()->Unit
{
    override fun invoke()
    {
        // Show the Bottom Sheet
        val bottomSheet = DeleteBottomSheet()
        val bundle = Bundle()
        bundle.putString("bottom_sheet_screen","delete")
        bottomSheet.arguments=bundle
        bottomSheet.show(fragment.requireActivity().supportFragmentManager, bottomSheet.tag)
        bottomSheet.dismissListener=DeleteUserListener(fragment)
    }
}
