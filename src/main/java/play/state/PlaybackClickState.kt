/*
 * Holds playback click state: the clicked and previous indices, the item count, the button flags,
 * play permission and loop mode. Choosing random mode at once moves clickIndex to a different
 * random index and saves the old one in preClickIndex, so itemCount must be set first.
 */
package play.state

import com.alvevel.yueduying.mrd.LoopMode
import kotlin.random.Random

class PlaybackClickState {

    var clickIndex = 0

    var preClickIndex = 0

    var itemCount = 0


    var clickPreButton: Boolean = false

    var clickNextButton: Boolean = false

    /**
     * true 表示需要播放,  false 表示不能播放
     */
    var canPlay: Boolean = true

    /**
     * 循环类型
     */
    var mLoopMode: LoopMode = LoopMode.LOOP_ALL

        set(value) {
            field = value
            if (mLoopMode == LoopMode.LOOP_RANDOM) {
                preClickIndex = clickIndex
                clickIndex = getNextRandomIndex(itemCount, clickIndex)
            }
        }

    /**
     * A size of 0 or 1 gives 0. Otherwise it redraws until the value differs from oldIndex; for
     * example, size 3 with old index 1 gives 0 or 2.
     */
    private fun getNextRandomIndex(size: Int, oldIndex: Int): Int {
        if (size <= 1) {
            return 0
        }
        var value: Int
        do {
            value = Random.nextInt(size)
        } while (value == oldIndex)
        return value
    }


    override fun toString(): String {
        return "MrdClickEvent(clickIndex=$clickIndex, preClickIndex=$preClickIndex, itemCount=$itemCount, clickPreButton=$clickPreButton, clickNextButton=$clickNextButton, canPlay=$canPlay, mLoopMode=$mLoopMode)"
    }


}
