/*
 * Turns each incoming push message into a system notification and logs the device token whenever
 * the messaging library hands over a new one. onMessageReceived logs the message, then passes it
 * to showNotification. That method reads the title and body from the notification payload, builds
 * the notification, plays the default notification sound, makes sure the channel exists and posts
 * the notification. Each step sits inside a try, so a failure is logged rather than thrown back
 * into the messaging service.
 */
package app.norvenex.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.norvenex.android.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger

class CustomFirebaseService  : FirebaseMessagingService() {

    /**
     * This function is called when we get the push notification
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        //Receiving push notification here
        AppLogger.log("MessageNotification", remoteMessage.toString())
        AppLogger.log("MessageNotification", remoteMessage.notification?.body.toString())
        try {
            showNotification(remoteMessage)
        } catch (E: Exception) {
            AppLogger.log("Error", E.message.toString())
        }
    }

    override fun onNewToken(token: String) {
        try {
            //Receiving device token here
            AppLogger.log("Token", token)
        } catch (E: Exception) {
            AppLogger.log("Error", E.message.toString())
        }
    }

    /**
     * This will show the push notification
     */
    private fun showNotification(remoteMessage: RemoteMessage) {
        try {
            // A message with no notification payload, such as a data-only one, makes !! throw
            // here; the catch at the end of this method logs it and nothing is shown.
            val title = remoteMessage.notification!!.title //show title that is sent from server
            val msg = remoteMessage.notification!!.body //show message that is sent from server
            val channelId = "my_channel_01"

            val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)

            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    this@CustomFirebaseService.resources,
                    R.mipmap.ic_launcher_main
                )
            )
            notificationBuilder.setSmallIcon(R.drawable.ic_bell)
            notificationBuilder.setContentTitle(title)
                .setContentText(msg)
            notificationBuilder.setSubText("")
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setChannelId(channelId)
            var notificationManager: NotificationManager
            try {
                // The sound is played inside its own try, so a ringtone that cannot be found or
                // played still lets the notification be posted.
                val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                RingtoneManager.getRingtone(applicationContext, alarmSound).play()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                channelId,
                "title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel whose id already exists does not add a second channel, so this
            // call can run for every message.
            notificationManager.createNotificationChannel(channel)
            // The id is the current time in milliseconds cut to its low 32 bits, so messages
            // posted in different milliseconds stack rather than replace one another.
            notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        } catch (E: Exception) {
            AppLogger.log("Error", E.message.toString())
        }
    }
}
