/*
 * Posts a fixed mining-session-expired notification when an alarm broadcast arrives, provided the
 * "myPrf" preferences hold a non-empty token and a "my-login" value of at least 1. Tapping it
 * opens the splash screen through a task stack. The notification uses id 905 and channel id
 * "default905", built by appending that number to the Notify channel id. On Android O and later
 * the channel is created just before posting.
 */
package com.midavel.eaglenetwork.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.helper.UserSharePreferences

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null || intent == null)
            return

        // String plus Int concatenates, so "default" + 905 gives "default905", the id used for
        // both setChannelId and the channel created below.
        var notificationId = Notify.default_notification_channel_id
        val id = 905
        notificationId = notificationId + id

        val token = UserSharePreferences(context.getSharedPreferences("myPrf", Context.MODE_PRIVATE)).getString("token")
        // Without a stored token nothing is posted.
        if (token.isEmpty())
            return
        val isLogin = UserSharePreferences(context.getSharedPreferences("myPrf", Context.MODE_PRIVATE)).getInt("my-login")
        if (isLogin!! >= 1) {
            val notificationIntent = Intent(context, SplashScreenActivity::class.java)
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(notificationIntent)
            // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms,
            // updating its extras.
            val pendingIntent = stackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT)

            val notification = NotificationCompat.Builder(context, Notify.default_notification_channel_id)
                    .setContentTitle(Notify.TITLE)
                    .setContentText(Notify.MESSAGE)
                    .setTicker("New Message Alert!")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(notificationId)
                    .setAutoCancel(true).setContentIntent(pendingIntent)
                    .build()

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // For android version >= O, we need to create a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                // The channel id must equal the one passed to setChannelId, or the notification
                // would target a channel that does not exist.
                val mChannel = NotificationChannel(notificationId, Notify.default_notification_channel_name, importance)
                notificationManager.createNotificationChannel(mChannel)
            }

            NotificationManagerCompat.from(context)
            // The fixed id 905 makes each alarm replace the previous notification instead of
            // stacking a new one.
            notificationManager.notify(id, notification)
        }

    }

    /**
     * Text and channel names shared by the alarm notification.
     */
    object Notify {
        const val default_notification_channel_id = "default"
        const val default_notification_channel_name = "eagle"
        const val MESSAGE = "Mining Session Expire.\nTap to start it again."
        const val TITLE = "Start Mining."
    }
}
