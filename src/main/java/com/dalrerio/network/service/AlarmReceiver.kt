/*
 * Shows a fixed notification when its broadcast arrives, but only if the "myPrf" preferences hold
 * a non-empty token and a my-login value of at least 1. Tapping the notification opens
 * SplashScreenActivity through a task stack, and the notification cancels itself once tapped.
 * Every alarm posts with id 905, so a new one replaces any earlier one still showing rather than
 * stacking.
 */
package com.dalrerio.network.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.helper.UserSharePreferences

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Becomes "default905". The builder is first given "default", but setChannelId overrides
        // it, and this same id is the channel created on Android O and later.
        var channelId = Notify.default_notification_channel_id + 905
        // A null context or intent makes the receiver do nothing.
        if (context != null && intent != null){
            // Mode 0 is MODE_PRIVATE.
            if (UserSharePreferences(
                    context.getSharedPreferences(
                        "myPrf",
                        0
                    )
                ).getString("token")!!.isNotEmpty()){
                if (UserSharePreferences(
                        context.getSharedPreferences(
                            "myPrf",
                            0
                        )
                    ).getInt("my-login")!! >= 1){
                    val targetIntent = Intent(context, SplashScreenActivity::class.java)
                    val taskStackBuilder = TaskStackBuilder.create(context)
                    taskStackBuilder.addNextIntent(targetIntent)

                    var pendingIntent : PendingIntent? = null
                    // Android 12 and later reject a PendingIntent without a mutability flag, and
                    // FLAG_IMMUTABLE exists from M onward. Request code 0 means every alarm reuses
                    // the same PendingIntent.
                    pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        taskStackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        taskStackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                    val notification =
                        NotificationCompat.Builder(context, Notify.default_notification_channel_id)
                            .setContentTitle(Notify.TITLE)
                            .setContentText(Notify.MESSAGE)
                            .setTicker("New Message Alert!")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setChannelId(channelId)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build()

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    //for android O
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel on every alarm is allowed; if the channel already
                        // exists, it keeps the importance it was first given.
                        val channel = NotificationChannel(
                            channelId,
                            Notify.default_notification_channel_name,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        notificationManager.createNotificationChannel(channel)
                    }
                    NotificationManagerCompat.from(context)
                    // The fixed id 905 replaces the previous alarm notification.
                    notificationManager.notify(905, notification)
                }
            }
        }

    }

    /**
     * Fixed texts and ids for the alarm notification and its channel.
     */
    object Notify {
        const val TITLE = "Start Mining."
        const val MESSAGE = "Mining Session Expire.\nTap to start it again."

        const val default_notification_channel_id = "default"
        const val default_notification_channel_name = "eagle"
    }
}
