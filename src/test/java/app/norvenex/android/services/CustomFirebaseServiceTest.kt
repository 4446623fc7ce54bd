/*
 * Checks that the manifest registers exactly one service for the push messaging event, and that
 * this service is CustomFirebaseService. Given a message that carries a notification title and
 * body, the service must post exactly one notification with that text on channel my_channel_01 and
 * create that channel. The same intent is used first to look the service up and then, with extras
 * added, to start it.
 */
package app.norvenex.android.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomFirebaseServiceTest {
    @Test
    fun receivedMessagePostsItsNotification() {
        val context = RuntimeEnvironment.getApplication()
        // The service the manifest registers for push messages.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        // single() fails if no service or more than one service answers the action.
        val service = context.packageManager.queryIntentServices(event, 0).single().serviceInfo
        assertEquals(CustomFirebaseService::class.java.name, service.name)

        event.putExtra("notification.title", "Order shipped")
            .putExtra("notification.body", "Your parcel is on its way")
        Robolectric.buildService(CustomFirebaseService::class.java, event).create().startCommand(0, 1)

        val manager = context.getSystemService(NotificationManager::class.java)
        // single() fails if the service posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals("Order shipped", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your parcel is on its way", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("my_channel_01", manager.getNotificationChannel("my_channel_01").id)
    }
}
