/*
 * Shows the end of a read-along round as a horizontal strip of question images and plays back the
 * user's recorded audio for each question. setData fills the adapter, optionally saves the list
 * through ReadingAlongEndDataHelper, and starts auto-play at index 0, so each finished clip starts
 * the next one. mCurrentIndex is shared by playback and the adapter, so the playing item shows its
 * ivBg highlight. Tapping an item plays only that clip, and the retest button posts a
 * ReadingAlongRetestEvent on the default EventBus.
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
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.util.AndroidPlatformUtil
import cn.cydevex.webimage.ImageLoaderImpl
import com.alvevel.base.utils.NormalAudioPlayer
import com.alvevel.business.recycler.QuickAdapter
import com.alvevel.business.widget.CornerImageView
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ViewReadingAlongEndBinding
import com.alvevel.yueduying.event.ReadingAlongRetestEvent
import com.alvevel.yueduying.ui.helper.ReadingAlongEndDataHelper
import com.alvevel.yueduying.ui.model.SyleVikResponse
import org.greenrobot.eventbus.EventBus

/**
 * 类描述: 领读结束界面
 *
 */
class ReadingAlongEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {
    val dp8: Int = AndroidPlatformUtil.dpToPx(8f, context)
    private var mBinding: ViewReadingAlongEndBinding = ViewReadingAlongEndBinding.inflate(LayoutInflater.from(context), this, true)
    private var mIsAutoPlay = false
    /**
     * Index of the playing item; -1 leaves every item unhighlighted until playback starts.
     */
    private var mCurrentIndex = -1

    private var mAdapter: QuickAdapter<SyleVikResponse.Question> =
        object : QuickAdapter<SyleVikResponse.Question>(null) {
            override fun convert(holder: VH?, data: SyleVikResponse.Question?, position: Int) {
                val ivBg: ImageView? = holder?.getView(R.id.ivBg)
                val ivImg = holder?.getView(R.id.ivImg) as CornerImageView?
                ivImg?.setCorner(dp8, dp8, dp8, dp8)
                ImageLoaderImpl.getInstance().displayImage(data?.expressData?.material?.speakingExpress?.image?.url, ivImg)
                ivBg?.visibility = if (mCurrentIndex == position) View.VISIBLE else View.INVISIBLE
                holder?.itemView?.setOnClickListener(this@ReadingAlongEndView)
                // onClick reads this position tag back to know which clip to play.
                holder?.itemView?.setTag(position)
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.view_reading_along_end_item
            }
        }

    init {
        mBinding.vTopContainer.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.vTopContainer.adapter = mAdapter
        mBinding.ivRetest.setOnClickListener { EventBus.getDefault().post(ReadingAlongRetestEvent()) }
    }


    fun setData(data: List<SyleVikResponse.Question>?, needSave: Boolean) {
        mAdapter.setData(data)

        // Set before playing, so the completion callback moves on to the next clip.
        mIsAutoPlay = true
        playUserAudio(0)
        if (needSave) ReadingAlongEndDataHelper.getInstance().saveData(data)
    }

    fun playUserAudio(index: Int) {
        try {
            // An out-of-range index, including the one past the end that the chain reaches,
            // returns here and ends playback.
            val playData = mAdapter.dataSet?.getOrNull(index) ?: return
            mCurrentIndex = index
            // A full rebind moves the ivBg highlight to the new mCurrentIndex.
            mAdapter.notifyDataSetChanged()
            mBinding.lvSpeaker.playAnimation()
            NormalAudioPlayer.play(Uri.parse(playData.userAudioUrl), object : NormalAudioPlayer.PlayerListener {
                override fun onPlayCompleted() {
                    mBinding.lvSpeaker.cancelAnimation()
                    mBinding.lvSpeaker.progress = 0f
                    // With 3 items, finishing index 2 still passes 2 < 3 and calls
                    // playUserAudio(3), which then stops at the getOrNull check.
                    if (mIsAutoPlay && index < (mAdapter.dataSet?.size ?: 0)) {
                        playUserAudio(index + 1)
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onClick(v: View?) {
        if (v?.getTag() !is Int) return
        val position = v.tag as Int
        playUserAudio(position)
        // Cleared after playback starts, so this clip's completion does not move on; the flag is
        // read only when a clip finishes.
        mIsAutoPlay = false

    }
}
