/*
 * Runs as a foreground service that keeps a realtime connection open and listens on a channel
 * named after this device. Each start disconnects the client of the previous start and builds a
 * new one from the key in AuthSession. It then subscribes with listeners for the connection states
 * and for every event on the channel, and posts the ongoing notification that keeps the service in
 * the foreground. onDestroy disconnects the current client, and binding returns a binder with no
 * methods of its own.
 */
package app.norvenex.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.norvenex.android.R
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState
import logging.AppLogger
import realtime.ConnectServiceResponse
import realtime.LoginChannelListener
import realtime.LoginSubscriptionListener
import session.AuthSession

class LoginService : Service() {

    // Binder given to clients
    inner class LoginBinder : Binder()

    // Binder given to clients
    private val binder = LoginBinder()

    // The realtime client of the latest start; a new start or the service's end disconnects it
    private var pusher: Pusher? = null

    /**
     * This is the Service Explicit start API
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.log(LoginService::class.java.name, "Inside the Login Service----------")

        // Initialize the Pusher Options
        val pusherOptions: PusherOptions = PusherOptions()
        pusherOptions.setWssPort(443)
        pusherOptions.setWsPort(80)
        pusherOptions.setUseTLS(true)
        pusherOptions.setHost("ws-mt1.pusher.com")

        // Disconnecting the earlier client first keeps repeated starts from leaving more than one
        // connection open.
        this.pusher?.disconnect()
        // AuthSession.pusherKey must be set before the service starts; MainActivity.setEnvironment
        // sets it for each environment.
        val pusher = Pusher(AuthSession.pusherKey, pusherOptions)
        this.pusher = pusher

        pusher.connect(ConnectServiceResponse(pusher), ConnectionState.ALL)

        pusher.connect(null)

        // The channel name is a fixed prefix followed by the device's ANDROID_ID, so each device
        // listens only on its own channel.
        var channelName =
            "BuilderHost" + Settings.Secure.getString(this.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        val channelListener = LoginChannelListener()
        val loginChannel = pusher.subscribe(channelName, channelListener)
        val serviceResponse = LoginSubscriptionListener(pusher, this)
        // bindGlobal sends every event on the channel to LoginSubscriptionListener, which also
        // receives the client and this service.
        loginChannel.bindGlobal(serviceResponse)

        // Create notification builder.
        val CHANNEL_ID = "Foreground Service ID"
        var channel: NotificationChannel = NotificationChannel(
            CHANNEL_ID, CHANNEL_ID,
            NotificationManager.IMPORTANCE_LOW
        )
        val manager: NotificationManager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)

        val builder: Notification.Builder = Notification.Builder(applicationContext, CHANNEL_ID)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_launcher_main
            )
        )
        builder.setSmallIcon(R.drawable.ic_bell)
        builder.setContentTitle(resources.getString(R.string.app_name))
        builder.setContentText("Running...")
        builder.setSubText("")
        builder.setAutoCancel(true)
        builder.setChannelId(CHANNEL_ID)

        // Start foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The data sync type is passed only from API 34 on, and every lower level uses the
            // two-argument call. Id 1 is reused on each start, so the notification is updated in
            // place rather than added again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            else startForeground(1, builder.build())
        }
        else
            startForeground(1, builder.build())

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        pusher?.disconnect()
        super.onDestroy()
    }

    /**
     * @return The binder of this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }
}
