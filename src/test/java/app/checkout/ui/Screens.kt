package app.checkout.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.AppGlobals
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import config.AppConstants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StoreServer
import java.net.URL

/**
 * HomeActivity as the start screen leaves it: [defaultData] (the stand-in server's at [base]) stored,
 * then the activity opened; with [online], the device's network reaches the internet first.
 */
fun homeOn(base: String, online: Boolean = true, defaultData: String = URL("$base/api/wc/default").readText()): HomeActivity {
    // Capabilities are only changed when online; Shop.start passes online = false and leaves the
    // network as Robolectric sets it up.
    val context = RuntimeEnvironment.getApplication()
    if (online) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // The active network is given a capabilities object holding only INTERNET, which is the
        // capability this check adds.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }
    // These values live for the whole process, so they are reset here to keep an earlier test's
    // data from carrying over.
    AppGlobals.defaultData = null
    AppConstants.shouldLoadDefaultData = false
    // The default data is stored before the activity is built, so it is already there when the
    // activity is created.
    ApiData.getInstance().saveDefaultData(context, defaultData)
    // setup() takes the activity through create, start and resume before it is returned.
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
}

fun HomeActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.home_container)

/** Opens [fragment] (its arguments with [args] added) as the app does, once it is shown. */
fun <F : Fragment> HomeActivity.open(fragment: F, vararg args: Pair<String, Any>): F {
    fragment.arguments = (fragment.arguments ?: Bundle()).apply {
        // Int and Boolean keep their types; any other value is stored as its toString(), so 5L
        // becomes "5". Keys already in the arguments stay unless a pair overwrites them.
        for ((k, v) in args) if (v is Int) putInt(k, v) else if (v is Boolean) putBoolean(k, v) else putString(k, v.toString())
    }
    openFragment(fragment)
    // Both checks are needed: the fragment must be the one in home_container, and its view must
    // already exist.
    idleUntil { shown() === fragment && fragment.view != null }
    return fragment
}

/** The open screen, once it is a [T]. */
inline fun <reified T : Fragment> HomeActivity.screen(): T {
    // The cast only happens once the wait has seen a T with a view, so it does not throw on an
    // earlier screen.
    idleUntil { (shown() as? T)?.view != null }
    return shown() as T
}

/** The views under [root] that show, [root] first. */
fun views(root: View): List<View> = if (root.visibility != View.VISIBLE) emptyList()
    else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The texts shown under [view]. */
fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The first view shown under [root] with this text or content description. */
fun find(root: View, label: String): View? =
    views(root).firstOrNull { (it as? TextView)?.text?.toString() == label || it.contentDescription == label }

/** Waits for [label] to be shown under [root], then taps it (or the view around it that takes taps). */
fun tap(root: View, label: String) {
    // find is called again after the wait, because the view tree can change between turns of the
    // looper.
    idleUntil { find(root, label) != null }
    var view = find(root, label)!!
    // This climbs to the nearest clickable ancestor. If there is none, the topmost view is tapped
    // anyway.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/** The Compose nodes (merged) of a ComposeView. */
fun nodes(view: View): List<SemanticsNode> =
    ((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)

/** What a node shows: its texts, the text typed in it and its content description. */
fun labels(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Waits for the node of the ComposeView [view] showing [label] (with [tappable], one that takes taps). */
fun node(view: View, label: String, tappable: Boolean = false): SemanticsNode {
    // Without tappable, the first node showing the label matches, even when it does not take taps.
    val match = { n: SemanticsNode -> label in labels(n) && (!tappable || n.config.getOrNull(SemanticsActions.OnClick) != null) }
    idleUntil { nodes(view).any(match) }
    // The nodes are read again after the wait, so the node returned comes from the current tree.
    return nodes(view).first(match)
}

fun composeTap(view: View, label: String) {
    // This calls the node's click action directly, without sending a touch. The node was chosen
    // for having OnClick.
    node(view, label, true).config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the field of [view] labelled [label]. */
fun composeType(view: View, label: String, text: String) {
    // SetText replaces the whole field with [text]; it does not append.
    node(view, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** The server stops answering (calls find no connection); the app keeps its base URL. */
fun StoreServer.stop() {
    // The property is read before close() and set again after it, whatever close() does to it. The
    // app's calls then still go to the closed address and find no connection.
    val base = System.getProperty(StoreServer.BASE_URL_PROPERTY)
    close()
    System.setProperty(StoreServer.BASE_URL_PROPERTY, base)
}
