/*
 * Turns each incoming Firebase message into a notification. A message with a data payload opens
 * UserChattingActivity, carrying a ResponseModel.UserChat built from eight data keys, while one
 * without data opens the splash screen with FLAG_ACTIVITY_CLEAR_TOP. The title and text come only
 * from the message's notification part. A random id between 100 and 9099 is read once per message
 * and serves as both the PendingIntent request code and the notification id. The channel id comes
 * from a string resource and is created on Android O and later.
 */
package com.midavel.eaglenetwork.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.UserChattingActivity
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.model.ResponseModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

class MyFCMService : FirebaseMessagingService() {
    val TAG = "MyFCmService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Logging needs a notification body, but sendNotification runs for every message,
        // data-only ones included.
        if (remoteMessage.notification?.body != null) {
            Debug.d(TAG, "From: " + remoteMessage.from)
            Debug.d(TAG, "Notification Message Title: " + remoteMessage.notification?.title)
            Debug.d(TAG, "Notification Message Body: " + remoteMessage.notification?.body)
        }

        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Every one of the eight keys is required; a missing key throws at !!, and a non-numeric
        // user_id, timestamp or unread_count throws NumberFormatException.
        val intent = if (data.isNotEmpty()) {
            val userId = data["user_id"]!!.toInt()
            val name = data["name"]!!
            val userName = data["username"]!!
            val text = data["text"]!!
            val profileImg = data["profile_img"]!!
            val timestamp = data["timestamp"]!!.toLong()
            val unReadCount = data["unread_count"]!!.toInt()
            val channelId = data["channel_id"]!!
            val userChat = ResponseModel.UserChat(
                userId,
                name,
                userName,
                text,
                profileImg,
                timestamp,
                unReadCount,
                channelId
            )
            Intent(this, UserChattingActivity::class.java)
                    .putExtra("user-chat", userChat)
        } else {

            // CLEAR_TOP removes activities above an existing splash instance instead of stacking
            // another one.
            Intent(this, SplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code matches the notification id, and FLAG_ONE_SHOT lets the PendingIntent
        // be sent only once.
        val requestCode = notificationId
        val pendingIntent = PendingIntent.getActivity(
            this, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The same resource id names the builder's channel and the channel created below, so the
        // two stay matched.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notofication_logo)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        // Data-only messages have no notification part, so they show without a title or text.
        if (remoteMessage.notification?.title != null) {
            notificationBuilder.setContentTitle(remoteMessage.notification?.title)
        }
        if (remoteMessage.notification?.body != null) {
            notificationBuilder.setContentText(remoteMessage.notification?.body)
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets the notification appear as a heads-up alert; the channel is
            // created before notify is called.
            val channel = NotificationChannel(
                channelId,
                "Channel1",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The getter returns a fresh random number on each read, so reusing requestCode keeps the
        // notification id equal to the PendingIntent's request code.
        val id = requestCode
        notificationManager.notify(id, notificationBuilder.build())
    }

    // Generate a new notification id every time the method is invoked
    private val notificationId: Int
        get() {
            // nextInt(9000) yields 0 to 8999, so ids fall between 100 and 9099, for example 4321
            // gives 4421; two messages that draw the same value replace each other's notification.
            val rand = Random()
            return 100 + rand.nextInt(9000)
        }
}
