package app.checkout.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.t_2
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

/** HomeActivity, online, on the stand-in server's default data. */
fun homeOn(server: StoreServer): HomeActivity {
    val context = RuntimeEnvironment.getApplication()
    val manager = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    t_2.h = null
    AppConstants.shouldLoadDefaultData = false
    ApiData.getInstance().saveDefaultData(context, URL(server.baseUrl + "/api/wc/default").readText())
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
}

fun HomeActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.home_container)

/** Opens [fragment] with [args] as the app does, once it is shown. */
fun <F : Fragment> HomeActivity.open(fragment: F, vararg args: Pair<String, Any>): F {
    fragment.arguments = Bundle().apply {
        for ((k, v) in args) if (v is Boolean) putBoolean(k, v) else putString(k, v.toString())
    }
    openFragment(fragment)
    idleUntil { shown() === fragment && fragment.view != null }
    return fragment
}

/** The texts shown under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/** Waits for [text] to be shown under [view], then taps it. */
fun tap(view: View, text: String) {
    fun find(v: View): View? = if (v.visibility != View.VISIBLE) null else if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    idleUntil { find(view) != null }
    find(view)!!.performClick()
}

/** The open screen, once it is a [T]. */
inline fun <reified T : Fragment> HomeActivity.screen(): T {
    idleUntil { (shown() as? T)?.view != null }
    return shown() as T
}

/** The server stops answering (calls find no connection); the app keeps its base URL. */
fun StoreServer.stop() {
    val base = System.getProperty(StoreServer.BASE_URL_PROPERTY)
    close()
    System.setProperty(StoreServer.BASE_URL_PROPERTY, base)
}
