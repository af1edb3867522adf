/*
 * Handles Firebase Cloud Messaging by turning every message passed to onMessageReceived into a
 * notification. A message with a data payload is read as a chat, and its notification opens
 * UserChattingActivity carrying that chat. Otherwise the notification opens SplashScreenActivity.
 * Title and body come from the notification payload when it is present. Any failure, such as a
 * missing or non-numeric data field, is caught and only logged, so no notification appears for
 * that message.
 */
package com.dalrerio.network.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.UserChattingActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.model.ResponseModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

/**
 * Public and top-level, so every file in this package can see it.
 */
const val TAG = "MyFCmService"

class MyFCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Logging only; the notification is sent below whether or not a body exists.
        if (remoteMessage.notification?.body != null) {
            Debug.d(TAG, "From: " + remoteMessage.from)
            Debug.d(TAG, "Notification Message Title: " + remoteMessage.notification?.title + "")
            Debug.d(TAG, "Notification Message Body: " + remoteMessage.notification?.body + "")
        }

        sendNotification(remoteMessage)
    }

    /**
     * The new registration token is only logged here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Debug.e(TAG, token)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        try {
            var intent: Intent

            // Any non-empty data map is treated as a chat. All eight keys must be present, and
            // user_id, timestamp and unread_count must parse as numbers. Otherwise the exception
            // skips this notification.
            if (remoteMessage.data.isNotEmpty()) {
                val chat = ResponseModel.UserChat(
                    remoteMessage.data["user_id"]!!.toInt(),
                    remoteMessage.data["name"]!!,
                    remoteMessage.data["username"]!!,
                    remoteMessage.data["text"]!!,
                    remoteMessage.data["profile_img"]!!,
                    remoteMessage.data["timestamp"]!!.toLong(),
                    remoteMessage.data["unread_count"]!!.toInt(),
                    remoteMessage.data["channel_id"]!!
                )
                intent = Intent(this, UserChattingActivity::class.java)
                    .putExtra("user-chat", chat)
            } else {
                // CLEAR_TOP brings an existing splash instance forward by closing the activities
                // above it.
                intent = Intent(this, SplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Each notification gets its own request code, so chat notifications do not share
            // one PendingIntent and each keeps its own chat extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The same id names both the builder's channel and the channel created below.
            val channelId = getString(R.string.default_notification_channel_id)
            val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notofication_logo)
                    .setAutoCancel(true)
                    .setSound(notificationSoundUri)
                    .setContentIntent(pendingIntent)
            // Without a notification payload, the posted notification has no title or text.
            if (remoteMessage.notification != null && remoteMessage.notification?.title != null)
                notificationBuilder.setContentTitle(remoteMessage.notification?.title)
            if (remoteMessage.notification != null && remoteMessage.notification?.body != null)
                notificationBuilder.setContentText(remoteMessage.notification?.body)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // HIGH importance lets it appear as a heads-up notification on O and later. Later
                // calls leave an existing channel's importance as it is.
                val channel = NotificationChannel(channelId, "Channel1", NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            // A random id means notifications usually stack rather than replace each other.
            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Computed on every read: nextInt(9000) gives 0 to 8999, and adding 100 gives 100 to 9099.
     * Each read returns a fresh value, and two notifications can still draw the same one.
     */
    private val notificationId: Int
        get() = Random().nextInt(9000) + 100
}
