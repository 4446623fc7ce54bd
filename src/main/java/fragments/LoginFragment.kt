package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.checkout.ui.ViewClickListener
import app.norvenex.android.R

/**
 * AuthActivity's screen while the owner is signed out: "Sign in" opens the console's sign-in page
 * for this device in the browser and starts LoginService, which waits for the console's answer
 * (ViewClickListener kind 2).
 */
class LoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // btn_sign_in must exist in fragment_sign_in, or this call throws on null.
        view.findViewById<View>(R.id.btn_sign_in).setOnClickListener(ViewClickListener(this, 2))
        return view
    }
}
