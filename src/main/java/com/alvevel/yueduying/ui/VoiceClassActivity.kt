/*
 * Reuses the video class screen, with isVideo cleared before the parent's initData runs.
 */
package com.alvevel.yueduying.ui

open class VoiceClassActivity : VideoClassActivity() {

    override fun initData(): Boolean {
        isVideo = false
        return super.initData()
    }

}
