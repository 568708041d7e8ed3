/*
 * Runs a foreground service that keeps a media-playback notification titled with the name from a
 * MediaNotifyEntity. onStartCommand takes the entity from the intent extras, registers with
 * EventBus, builds a notification builder and enters the foreground. Later MediaNotifyEntity
 * events reuse that builder, so onStartCommand must run before any event arrives. They change the
 * title and post again under the same notification id. A CloseNotify event removes the
 * notification and stops the service.
 */
package com.alvevel.yueduying.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.alvevel.base.service.model.MediaNotifyEntity
import com.alvevel.yueduying.ui.home.HomeActivity
import com.alvevel.yueduying.ui.mrd.view.MrdActivity
import com.alvevel.yueduying.R
import com.obvalia.utils.PendingIntentCompat

import com.alvevel.base.event.CloseNotify

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 后台播放 Service
 * 在通知栏常驻显示
 */
class MediaNotificationService : Service() {

    /**
     * This is rebuilt on every onStartCommand, and onMessageEvent only changes its title.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Holds an empty default until an intent or an event supplies real data.
     */
    private var entity: MediaNotifyEntity = MediaNotifyEntity()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent carries no entity, the previous entity is kept.
        extractEntity(intent)?.let { entity = it }
        // onStartCommand runs for each start request, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        notificationBuilder = createNotificationBuilder(applicationContext)
        val notification = notificationBuilder.build()
        startMediaPlaybackForeground(notification)
        // If the system kills the service, it restarts it and redelivers the last intent, so the
        // entity can be extracted again.
        return START_REDELIVER_INTENT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: MediaNotifyEntity) {
        this.entity = entity
        // Only the title changes, and the tap target stays the activity chosen when the builder
        // was created.
        notificationBuilder.setContentTitle("后台播放中：${entity.getName()}")
        val notification = notificationBuilder.build()
        // Calling startForeground again with the same id replaces the notification already shown.
        startMediaPlaybackForeground(notification)
    }

    /**
     * 收到关闭事件后关闭通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseNotify(event: CloseNotify) {
        // Passing true removes the notification as well as leaving the foreground state.
        stopForeground(true)
        stopSelf()
    }

    /**
     * 从Intent中提取数据
     */
    private fun extractEntity(intent: Intent?): MediaNotifyEntity? {
        // The entity is expected as a Serializable under the params key inside the
        // "activity_extra" bundle, and any other shape yields null.
        val bundle = intent?.getBundleExtra("activity_extra")
        bundle?.let {
            val extra = bundle.getSerializable("activity_extra_params_key")
            if (extra is MediaNotifyEntity) {
                return extra
            }
        }
        return null
    }

    /**
     * 按数据构建 Notification
     */
    private fun createNotificationBuilder(context: Context): NotificationCompat.Builder {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "media_id"
                // The channel is created only once, and an existing channel keeps the settings it
                // was created with.
                var notificationChannel = notificationManager.getNotificationChannel(channelId)
                if (notificationChannel == null) {
                    //第三个参数是通道的优先级
                    notificationChannel = NotificationChannel(
                        channelId,
                        "media_channel",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    //使该通道上的通知振动
                    notificationChannel.enableVibration(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                NotificationCompat.Builder(context, channelId)
            } else {
                NotificationCompat.Builder(context)
            }

        // With request code 0 and FLAG_UPDATE_CURRENT, each rebuild updates the same PendingIntent
        // instead of adding another.
        val activityIntent = PendingIntentCompat.getActivity(
            context, 0,
            createContentIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // setOnlyAlertOnce keeps the rebuilds from event updates from sounding or vibrating again.
        builder
            .setContentTitle("后台播放中：${entity.getName()}")
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentIntent(activityIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
        return builder
    }

    /**
     * 构建打开 Activity 的 Intent
     */
    private fun createContentIntent(context: Context): Intent {
        // Entities flagged isMRD open MrdActivity, and all others open HomeActivity.
        val cls = if (entity.isMRD()) MrdActivity::class.java else HomeActivity::class.java
        return Intent(context, cls).apply {
            // NEW_TASK is required to start an activity from a service context, and SINGLE_TOP
            // reuses that activity if it is already on top.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /**
     * 适配 Android Q 及以上的前台服务类型
     */
    private fun startMediaPlaybackForeground(notification: Notification) {
        // From Q on, the media-playback foreground service type is passed explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(110, notification)
        }
    }
}
