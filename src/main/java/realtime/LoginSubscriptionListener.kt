package realtime

import android.app.Service
import android.content.Context
import android.content.Intent
import app.norvenex.android.ui.activities.AuthActivity
import com.google.gson.JsonParser
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import session.AuthSession
import utils.DateUtils

/**
 * The console's answer on the device's sign-in channel, a JSON object: `token` (the admin token)
 * and the app client's `client_id`, `client_secret` and `app_id`. An answer with a token signs the
 * owner in: both are stored, the channel is left, the service stops and AuthActivity opens anew on
 * the signed-in screen. Other events are ignored.
 */
class LoginSubscriptionListener(private val pusher: Pusher, private val service: Service) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        // Data that is not JSON, or not a JSON object, is dropped silently.
        val answer = runCatching { JsonParser.parseString(event.data).asJsonObject }.getOrNull() ?: return
        // A missing, null or non-primitive field reads as ""; a number reads as its text.
        fun field(name: String) = answer.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val token = field("token")
        // Without a token, nothing is stored and the connection stays open.
        if (token.isEmpty()) return

        // The token is stored before AuthActivity starts, so the new screen finds it.
        service.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("admin_token", token).apply()
        AuthSession.accessToken = token
        DateUtils.saveClientCredentials(service, field("client_id"), field("client_secret"), field("app_id"))

        pusher.disconnect()
        // A service needs NEW_TASK to start an activity; CLEAR_TASK drops the screens below it.
        service.startActivity(Intent(service, AuthActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        service.stopSelf()
    }
}
