/*
 * Shows one consent toggle drawn as a radio image and keeps its value in the shared preferences
 * under "consent". The stored value is read into isChecked when the view is created and written
 * back on every pause. A tap, handled by NavigationClickListener kind 1, therefore only has to
 * change isChecked for the choice to be kept.
 */
package app.checkout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.FragmentConsentBinding
import listener.AMSTitleBarListener

/**
 * The consent screen the main menu opens: whether the shopper agrees that the store keeps their
 * details. A tap on the radio (NavigationClickListener kind 1) flips [isChecked]; the choice is
 * kept in the prefs ("consent") when the screen is left.
 */
class ConsentFragment : Fragment(), AMSTitleBarListener {

    var isChecked = false
    /**
     * Set only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private var binding: FragmentConsentBinding? = null

    fun getBinding(): FragmentConsentBinding = binding!!

    /**
     * Uses the same preferences file as ApiData, so the "consent" key sits beside the app's other
     * saved data.
     */
    private fun prefs() = requireContext().getSharedPreferences(ApiData.PREFERENCES, Context.MODE_PRIVATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConsentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isChecked = prefs().getBoolean("consent", false)
        // The image is set from the stored value so the screen opens showing the last saved
        // choice.
        getBinding().radioImage.setImageResource(if (isChecked) R.drawable.ic_radio_checked_2 else R.drawable.ic_radio_unchecked)
        getBinding().radioImage.setOnClickListener(NavigationClickListener(this, 1))
        getBinding().titleBar.setTitleBarHeading(getString(R.string.consent))
        getBinding().titleBar.setTitleBarListener(this)
    }

    /**
     * Saving on pause covers every way of leaving the screen, including the app going to the
     * background; apply writes the value asynchronously.
     */
    override fun onPause() {
        super.onPause()
        prefs().edit().putBoolean("consent", isChecked).apply()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding on to views after they are
        // destroyed.
        binding = null
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) =
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {}
}
