/*
 * Implements the business layer's app-capability interface. Only opening a video does any work: it
 * hands the URL to the app's video player screen, packed in a Param.
 */
package com.alvevel.yueduying.app

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import com.alvevel.business.model.im.ChatActivityOption
import com.alvevel.business.service.app.AppCapabilityHelper
import com.alvevel.media.video.ui.VideoPlayActivity
import com.obvalia.log.Param
import org.json.JSONObject

/**
 * What the business layer asks of the app at "/app/capability" (registered by [AppContext]): a video
 * plays in the app's player. The other members have no caller and do nothing.
 */
class AppCapability : AppCapabilityHelper.IAppCapability {

    override fun init(context: Context) {}

    override fun openVideo(activity: Activity, videoUrl: String) {
        // The URL is stored under the player's own path key, and the player reads it back from
        // that key.
        val param = Param()
        param.set(VideoPlayActivity.kKeyExtraVideoPath, videoUrl)
        VideoPlayActivity.open(activity, param)
    }

    override fun tryShowMarketDialog() {}

    override fun openChatActivity(context: Context, option: ChatActivityOption) {}

    override fun openPurchasePage(activity: Activity, productJson: JSONObject) {}

    /**
     * Callers asking for an intent to the main screen always get null and must cope without one.
     */
    override fun getMainActivityIntent(context: Context): PendingIntent? = null

    override fun openProfile(context: Context, userId: Long) {}
}
