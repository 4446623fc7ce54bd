/*
 * Lets the shopper send a question about the selected product through a mail app. Name, email and
 * message are kept in Compose state, pre-filled from the saved user profile when one exists, and
 * the Compose column reads and writes that state. send checks the entries, then hands the subject
 * and body to an ACTION_SENDTO mailto intent, so the mail app does the sending.
 */
package app.checkout.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.toast.ToastHelper
import bindings.ComposeTitleBinding
import bindings.RequiredViews.find
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener
import utils.DateUtils

/**
 * A question about the product the details show (MenuActionClickListener kind 2): the shopper's
 * name and email (the signed-in profile's to start with) and the message go to the mail app,
 * about the product.
 */
class EmailFragment : Fragment(), AMSTitleBarListener {

    /**
     * These are Compose state values, so typing updates them and redraws the fields that read
     * them.
     */
    private val name = mutableStateOf("")
    private val email = mutableStateOf("")
    private val message = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email, container, false)
        val binding = ComposeTitleBinding(view as RelativeLayout, find(view, R.id.compose), find(view, R.id.title_bar))
        binding.titleBar.setTitleBarHeading(getString(R.string.product_enquiry))
        binding.titleBar.setTitleBarListener(this)
        ApiData.getInstance().getUserProfileData(requireContext())?.let {
            // Missing name parts are skipped and the result is trimmed, so a profile with only a
            // first name gives just that name with no extra space.
            name.value = listOfNotNull(it.first_name, it.last_name).joinToString(" ").trim()
            email.value = it.email ?: ""
        }
        // The Compose content is hosted inside the XML layout's compose view, and its lambdas read
        // the state values above.
        binding.compose.setContent {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                TextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { NameLabelComposable(this@EmailFragment)() })
                TextField(email.value, { email.value = it }, Modifier.fillMaxWidth(), label = { EmailLabelContent(this@EmailFragment)() })
                TextField(message.value, { message.value = it }, Modifier.fillMaxWidth(), label = { Text(getString(R.string.enquiry_message)) })
                // send runs on tap and checks the entries before anything leaves the screen.
                Button(::send, Modifier.padding(top = 16.dp)) { Text(getString(R.string.send)) }
            }
        }
        return view
    }

    /** Opens the mail app with the question (subject: the product's name), once the fields are filled. */
    private fun send() {
        // Checks run in order and only the first problem is reported: a blank name or message is
        // reported before a bad email.
        val error = when {
            name.value.isBlank() || message.value.isBlank() -> R.string.enquiry_incomplete
            !DateUtils.validateEmail(email.value) -> R.string.valid_email
            else -> null
        }
        // Returns after showing the error, so no intent is started.
        if (error != null) return ToastHelper.error(requireContext(), getString(error)).show()
        // With no selected product, the subject is built from an empty name.
        val product = ApiData.getInstance().getSelectedProduct(requireContext())?.name ?: ""
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps; the URI holds no
        // address, so the shopper fills in the recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.enquiry_subject, Html.fromHtml(product, Html.FROM_HTML_MODE_LEGACY).toString()))
            .putExtra(Intent.EXTRA_TEXT, "${message.value}\n\n${name.value} <${email.value}>")
        startActivity(intent)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) =
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {}
}
