/*
 * Caches one PlayerViewHelper per context class name in a process-wide map, creating and
 * configuring a new helper on the first request. Helpers remove themselves through
 * removePlayerHelper when their activity is destroyed.
 */
package com.alvevel.media.video.smart

import android.content.Context
import com.obvalia.utils.LogEx

object VideoPlayManager {

    var playerMap: HashMap<String, PlayerViewHelper> = hashMapOf()

    fun getPlayerHelper(context: Context): PlayerViewHelper {
        LogEx.d("yyyy:getPlayerHelper 1")
        // The key is the class's qualified name, so live instances of the same activity class
        // share one helper; classes whose qualifiedName is null all share "unknown".
        val className = context::class.qualifiedName.takeUnless { it.isNullOrEmpty() } ?: "unknown"

        if (playerMap[className] != null) {
            return playerMap[className]!!
        }

        LogEx.d("yyyy:getPlayerHelper 2 $className")
        val player = PlayerViewHelper(context)
        // New helpers loop playback and use a progress update interval of 100.
        player.setLooping(true)
        player.setUpdateTimeInterval(100)
        playerMap[className] = player
        return player

    }

    fun removePlayerHelper(context: Context?) {
        LogEx.d("yyyy:removePlayerHelper 1")
        // A null context also maps to "unknown" and removes that shared entry.
        val className = context?.let { it::class.qualifiedName }
            .takeUnless { it.isNullOrEmpty() } ?: "unknown"

        LogEx.d("yyyy:removePlayerHelper 2 $className")
        if (playerMap[className] != null) {
            playerMap.remove(className)
        }
    }
}
