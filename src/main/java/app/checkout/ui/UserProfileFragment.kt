package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * The signed-in user's profile, as ViewClickListener kind 1 opens it. The account issue's screen
 * replaces this class.
 */
class UserProfileFragment : Fragment()
