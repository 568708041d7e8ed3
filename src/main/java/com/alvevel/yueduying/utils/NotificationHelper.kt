/*
 * Shows a feedback notification and starts or stops the media notification service.
 * createFeedBackNotify builds a notification that opens HomeActivity with the NotifyModel bundled
 * under "activity_extra" / "activity_extra_params_key". createNotifyService passes a
 * MediaNotifyEntity to MediaNotificationService under the same keys.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.service.model.NotifyModel
import com.alvevel.yueduying.ui.home.HomeActivity
import com.alvevel.yueduying.service.MediaNotificationService
import com.palfish.reading.camp.R
import com.obvalia.utils.PendingIntentCompat
import com.alvevel.base.event.CloseNotify
import org.greenrobot.eventbus.EventBus

object NotificationHelper {

    /**
     * Stopping is done by posting an event rather than calling the service, so it only works while
     * something is subscribed to CloseNotify.
     */
    fun cancelNotifyService() {
        val cancelNotifyEvent = CloseNotify()
        EventBus.getDefault().post(cancelNotifyEvent)
    }

    fun createFeedBackNotify(context: Context, notifyModel: NotifyModel) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need a channel. It is created only if it is missing, so later
            // calls reuse it with its settings as first created.
            var notificationChannel =
                notificationManager.getNotificationChannel("feed_back_id")
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    "feed_back_id",
                    "feed_back_channel", NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            builder = NotificationCompat.Builder(context, "feed_back_id")
        } else {
            // Before Android 8.0 there are no channels, so the builder takes no channel id.
            builder = NotificationCompat.Builder(context)
        }
        val intent = Intent()
        intent.setClass(context, HomeActivity::class.java)

        val extra = Bundle()
        extra.putSerializable("activity_extra_params_key", notifyModel)
        intent.putExtra("activity_extra", extra)
        // Request code 0 and FLAG_UPDATE_CURRENT match the same PendingIntent every time, and only
        // its extras are replaced. An older notification's tap therefore opens HomeActivity with
        // the newest NotifyModel.
        val pendingIntent = PendingIntentCompat.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder!!.setContentTitle(notifyModel.title)
            .setContentText(notifyModel.notifyInfo?.alert?.body)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true)
        val notification = builder.build()
        // The fixed id 111 makes each new feedback notification replace the previous one instead
        // of adding another.
        notificationManager.notify(111, notification)
    }

    fun createNotifyService(activity: Activity, mediaNotifyEntity: MediaNotifyEntity?) {
        val extra = Bundle()
        extra.putSerializable("activity_extra_params_key", mediaNotifyEntity)
        // Any exception from starting the service is swallowed, so the caller gets no sign that it
        // failed.
        try {
            val intent = Intent(activity, MediaNotificationService::class.java)
            intent.putExtra("activity_extra", extra)
            // On Android 8.0 and later the service is started as a foreground service, which
            // Android requires to call startForeground shortly after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.startForegroundService(intent) else activity.startService(intent)
        } catch (e: Throwable) {
        }

    }
}
