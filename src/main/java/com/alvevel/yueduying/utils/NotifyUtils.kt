/*
 * Starts and stops the media notification service, and posts a feedback notification that opens
 * the home screen. On Android O and above the service is started as a foreground service; below
 * that a plain start is used. In both cases the MediaNotifyEntity travels in a Bundle under
 * "activity_extra". Stopping the service is done only by posting a CloseNotify event, so it
 * depends on whatever subscribes to that event.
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
import com.alvevel.base.event.CloseNotify
import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.base.service.model.NotifyModel
import com.alvevel.yueduying.R
import com.alvevel.yueduying.service.MediaNotificationService
import com.alvevel.yueduying.ui.home.HomeActivity
import com.obvalia.utils.PdIntentCompat
import org.greenrobot.eventbus.EventBus

object NotifyUtils {

    /**
     * 创建媒体通知服务
     * */
    fun createNotifyService(activity: Activity, mediaNotifyEntity: MediaNotifyEntity?){
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", mediaNotifyEntity)
        val mNotifyServiceIntent: Intent
        // From Android O on, a background app must use startForegroundService; the service itself
        // is then expected to call startForeground in time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyServiceIntent = Intent(activity, MediaNotificationService::class.java)
            mNotifyServiceIntent.putExtra("activity_extra", bundle)
            activity.startForegroundService(mNotifyServiceIntent)
        } else {
            mNotifyServiceIntent = Intent(activity, MediaNotificationService::class.java)
            mNotifyServiceIntent.putExtra("activity_extra", bundle)
            activity.startService(mNotifyServiceIntent)
        }
    }

    fun cancelNotifyService() {
        // This only posts a CloseNotify event on the default EventBus; nothing closes unless a
        // subscriber handles that event.
        EventBus.getDefault().post(CloseNotify())
    }
    /**
     * 反馈通知
     */
    fun createFeedBackNotify(context: Context, notifyModel : NotifyModel){
        val channelId = "feed_back_id"
        val channelName = "feed_back_channel"
        var notificationBuilder : NotificationCompat.Builder
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = mNotificationManager.getNotificationChannel(channelId)
            // The channel is created only when it is missing, so later calls reuse it and keep any
            // settings the user changed.
            if (channel == null) {
                val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.enableVibration(true)
                mNotificationManager.createNotificationChannel(mChannel)
            }
            notificationBuilder = NotificationCompat.Builder(context, channelId)
        } else {
            // Before Android O there are no channels, so the builder that takes no channel id is
            // used.
            notificationBuilder = NotificationCompat.Builder(context)
        }

        //跳转意图
        val intent = Intent()
        intent.setClass(context, HomeActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", notifyModel)
        intent.putExtra("activity_extra", bundle)
        // Request code 0 is fixed and FLAG_UPDATE_CURRENT is passed, so repeated feedback
        // notifications refer to the same pending intent slot.
        val pendingIntent = PdIntentCompat.getActivity(context,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder.setContentTitle(notifyModel.title)
            .setContentText(notifyModel.notifyInfo?.alert?.body)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)

        val notification = notificationBuilder.build()

        // The id is fixed at 111, so each new feedback notification replaces the one already shown
        // rather than adding another.
        mNotificationManager.notify(111, notification)

    }

}
