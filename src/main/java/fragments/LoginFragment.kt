package fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.services.LoginService
import session.AuthSession
import utils.AppUtils

/**
 * AuthActivity's screen while the owner is signed out: "Sign in" opens the console's sign-in page
 * for this device in the browser and starts LoginService, which waits for the console's answer.
 */
class LoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // The job of ViewClickListener kind 2 (web sign-in), which is not in the build yet: once it
        // is, this listener becomes ViewClickListener(this, 2).
        view.findViewById<View>(R.id.btn_sign_in).setOnClickListener {
            val deviceId = Settings.Secure.getString(requireActivity().contentResolver, "android_id")
            AppUtils.openUrl(requireContext(), AuthSession.webAppUrl + "sign-in?deviceid=" + deviceId)
            requireActivity().startForegroundService(Intent(requireActivity(), LoginService::class.java))
        }
        return view
    }
}
