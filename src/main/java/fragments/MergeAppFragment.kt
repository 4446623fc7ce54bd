/*
 * Shows one app from the owner's list and switches the store app to it. of packs the app's name,
 * id and client credentials into the fragment's arguments; onCreateView rebuilds an AppItem from
 * those same keys for the merge-app view and titles the bar with the name. A merge tap then starts
 * MainActivity in a fresh task carrying the client id, secret and AuthSession's environment.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.appdata.AppItem
import app.norvenex.android.R
import app.norvenex.android.ui.activities.MainActivity
import bindings.MergeAppBinding
import com.appmysite.baselibrary.mergeapp.AMSMergeAppView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener
import session.AuthSession

/**
 * The app the owner picked from their apps: a tap on the merge-app view hands it on, starting the
 * store app anew as that app (its client id and secret, in this environment).
 */
class MergeAppFragment : Fragment(), AMSMergeAppView.Listener, AMSTitleBarListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_merge_app, container, false) as FrameLayout
        val binding = MergeAppBinding(root, root.findViewById(R.id.merge_app_view), root.findViewById(R.id.title_bar), root.findViewById(R.id.title))
        // requireArguments throws IllegalStateException for a fragment made without arguments; a
        // missing key reads as null, and the heading then falls back to an empty string.
        val args = requireArguments()
        binding.titleBar.setTitleBarHeading(args.getString("name") ?: "")
        binding.titleBar.setTitleBarListener(this)
        binding.mergeAppView.mergeAppData = AppItem().apply {
            name = args.getString("name")
            id = args.getString("id")
            clientId = args.getString("client_id")
            clientSecret = args.getString("client_secret")
        }
        binding.mergeAppView.mergeAppListener = this
        return root
    }

    override fun onMergeAppClick(data: Any) {
        // The cast throws ClassCastException unless the view passes back an AppItem.
        val app = data as AppItem
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so Back from
        // MainActivity does not return to this screen.
        startActivity(Intent(requireContext(), MainActivity::class.java)
            .putExtra("AmsClientID", app.clientId)
            .putExtra("AmsClientSecret", app.clientSecret)
            .putExtra("AMSEnvironment", AuthSession.environment)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Pops this fragment's manager's back stack; the right button does nothing.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        parentFragmentManager.popBackStack()
    }

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {}

    companion object {
        /**
         * These keys must match the ones onCreateView reads; bundleOf stores null values as they
         * are.
         */
        fun of(app: AppItem) = MergeAppFragment().apply {
            arguments = bundleOf("name" to app.name, "id" to app.id, "client_id" to app.clientId, "client_secret" to app.clientSecret)
        }
    }
}
