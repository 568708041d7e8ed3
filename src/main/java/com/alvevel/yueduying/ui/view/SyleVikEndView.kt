/*
 * Shows a horizontal strip of question images and plays the user's recording for each one,
 * highlighting the playing item and animating a speaker icon meanwhile. setData loads the list and
 * starts auto-play from index 0; while auto-play is on, each finished clip chains to the next.
 * Tapping an item plays only that recording and turns auto-play off, which ends the chain. The
 * retest button only posts an event.
 */
package com.alvevel.yueduying.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ReadingAlongEndBinding
import com.alvevel.yueduying.event.ReadingAlongRetestEvent
import cn.cydevex.util.DeviceUtils
import cn.cydevex.webimage.ImageLoaderImpl
import com.alvevel.base.utils.MediaPlayerHelper
import com.alvevel.business.recycler.QuickAdapter
import com.alvevel.business.widget.CornerImageView
import com.alvevel.yueduying.ui.helper.ReadingAlongEndDataHelper
import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.palfish.reading.camp.R
import org.greenrobot.eventbus.EventBus

class SyleVikEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    val dp8 = DeviceUtils.dpToPx(8f, context)

    private val mBinding = ReadingAlongEndBinding.inflate(LayoutInflater.from(context), this, true)

    private val mAdapter = object : QuickAdapter<SyleVikResponse.Question?>(null) {
        override fun convert(
            holder: VH?,
            question: SyleVikResponse.Question?,
            position: Int
        ) {
            val ivBg = holder?.getView<ImageView>(R.id.ivBg)
            val ivImg = holder?.getView<CornerImageView>(R.id.ivImg)

            ivImg?.setCorner(dp8, dp8, dp8, dp8)
            ImageLoaderImpl.getInstance()
                .displayImage(question?.expressData?.material?.speakingExpress?.image?.url, ivImg)
            // the highlight marks the item that is currently playing
            ivBg?.visibility = if (mCurrentIndex == position) View.VISIBLE else View.INVISIBLE

            holder?.itemView?.setOnClickListener(this@SyleVikEndView)
            // onClick reads this position back from the tag to know which recording to play.
            holder?.itemView?.tag = position
        }

        override fun getLayoutId(position: Int): Int {
            return R.layout.view_reading_along_end_item
        }
    }

    private var mIsAutoPlay = false
    /**
     * -1 marks no item as playing, so no highlight shows until playback starts.
     */
    private var mCurrentIndex = -1

    init {
        mBinding.vTopContainer.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.vTopContainer.adapter = mAdapter

        mBinding.ivRetest.setOnClickListener {
            EventBus.getDefault().post(ReadingAlongRetestEvent())
        }
    }

    override fun onClick(v: View?) {

        val index = v?.tag
        if (index is Int) {
            playUserAudio(index)
        } else {
            return
        }
        // This is cleared after the tapped clip has started, so that clip's completion callback
        // sees false and does not advance.
        mIsAutoPlay = false
    }

    fun playUserAudio(index: Int) {

        try {
            // An out-of-range index, including 0 on an empty list, returns here before the
            // highlight or the animation changes.
            val question = mAdapter.dataSet?.getOrNull(index) ?: return

            mCurrentIndex = index
            // A full refresh rebinds every row, so the old highlight is hidden and the new one is
            // shown.
            mAdapter.notifyDataSetChanged()

            mBinding.lvSpeaker.playAnimation()

            MediaPlayerHelper.INSTANCE.play(
                Uri.parse(question.userAudioUrl),
                object : MediaPlayerHelper.OnPlayCompletedListener {
                    override fun onPlayCompleted() {
                        mBinding.lvSpeaker.cancelAnimation()
                        mBinding.lvSpeaker.progress = 0f

                        if (!mIsAutoPlay) {
                            return
                        }

                        // while auto-playing, continue with the next recording
                        val nextIndex = index + 1
                        // For the last item, nextIndex equals total, so the next call finds no
                        // question and returns. With 3 items, index 2 leads to playUserAudio(3),
                        // which stops the chain.
                        val total = mAdapter.dataSet?.size ?: 0

                        if (index < total) {
                            playUserAudio(nextIndex)
                        }
                    }
                }
            )

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    fun setData(questions: List<SyleVikResponse.Question>?, needClearCache: Boolean) {

        mAdapter.setData(questions)

        mIsAutoPlay = true

        playUserAudio(0)

        if (needClearCache) {
            ReadingAlongEndDataHelper.getInstance().saveData(questions)
        }
    }
}
