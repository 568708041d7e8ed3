/*
 * Plays audio from a URL. Each call creates a new VoiceExoPlayer, so no player is held between
 * calls.
 */
package com.alvevel.yueduying.winning.viewmodel

import android.app.Application
import android.content.Context
import com.alvevel.base.widget.VoiceExoPlayer

class AudioWinningViewModel(application: Application) : BaseWinningViewModel(application) {
    fun playAudio(context: Context, audioUrl: String) {
        VoiceExoPlayer().play(context, audioUrl)
    }
}
