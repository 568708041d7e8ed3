/*
 * Shows a lecture's read-along questions as pages in a pager. onCreate reads the lecture id and
 * requests the question list, and refreshView binds the response to the adapter. Answers cached
 * for the lecture by ReadingAlongEndDataHelper are copied onto the questions and switch the
 * activity into a has-user-data mode, which also changes how the final end page is filled. The
 * tvNext button moves the pager forward; it stays hidden on each new page until onUserCompleteStep
 * is called. A ReadingAlongRetestEvent posted through EventBus clears that mode and returns the
 * pager to the first page.
 */
package com.alvevel.yueduying.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.binding.ReadingAlongBinding
import app.sylevik.SyleVikPagerAdapter
import com.alvevel.yueduying.event.ReadingAlongRetestEvent
import com.obvalia.utils.extension.setPaddingTop
import com.obvalia.utils.extension.setPaddingBottom
import cn.cydevex.util.DeviceUtils
import cn.cydevex.util.StatusBarUtil
import com.alvevel.base.base.BaseUIActivity
import com.alvevel.base.service.NetCallback
import com.alvevel.base.utils.MediaPlayerHelper
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.alvevel.yueduying.ui.helper.ReadingAlongEndDataHelper
import com.alvevel.yueduying.ui.model.SyleVikRequest
import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.alvevel.yueduying.ui.view.SyleVikEndView
import com.alvevel.yueduying.ui.view.ReadingAlongPagerView
import com.palfish.reading.camp.R
import com.obvalia.utils.DeviceUtils as ObDeviceUtils
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ReadingAlongActivity : BaseUIActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    private lateinit var mAdapter: SyleVikPagerAdapter
    internal var mSyleVikResponse: SyleVikResponse? = null
    /**
     * Starts at construction time and is reset in onPageSelected to the moment the current page
     * was selected.
     */
    var mSelectedTimeMill: Long = System.currentTimeMillis()
    private var lectureId : Long = 0L

    companion object {
        const val KEY_LECTURE_ID = "KEY_LECTURE_ID"
        fun open(context: Context,lectureId:Long) {
            val intent = Intent(context, ReadingAlongActivity::class.java)
            intent.putExtra(KEY_LECTURE_ID,lectureId)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ReadingAlongBinding

    /**
     * Runs once from onCreate. onResponse passes the lecture id to preDeal before storing the
     * response, and refreshView then reads mSyleVikResponse, so a null response still rebinds the
     * pager with a null list.
     */
    private fun refreshData() {
        val syleVikRequest = SyleVikRequest()
        syleVikRequest.lectureId = intent.getLongExtra(KEY_LECTURE_ID,0L)
        syleVikRequest.module = 30
        ServerApi.post(
            this,
            "/base/soldazo/questions/list",
            JSONObject(JsonUtil.toJson(syleVikRequest)),
            object : NetCallback<SyleVikResponse>() {
                override fun onResponse(response: SyleVikResponse?) {
                    response?.preDeal(syleVikRequest.lectureId)
                    mSyleVikResponse = response
                    refreshView()
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showLENGTH_SHORT(msg)
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvNext -> {
                // Advances one page only when a later page exists: with 5 pages and currentItem 3
                // it moves to 4, while at currentItem 4, the last page, nothing happens.
                if (mAdapter.count > 0 && mAdapter.count != mBinding.vPager.currentItem + 1) {
                    mBinding.vPager.currentItem = mBinding.vPager.currentItem + 1
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReadingAlongBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.immersive(this)

        // Only onUserCompleteStep reveals the button, and every page change hides it again.
        mBinding.tvNext.visibility = View.GONE
        mBinding.vPager.setNoScroll(true)
        mAdapter = SyleVikPagerAdapter()
        mBinding.tvNext.setOnClickListener(this)
        mBinding.vPager.addOnPageChangeListener(this)

        if (ObDeviceUtils.isPad(this)) {
            // On tablets, a height of 32% of the screen width is split 54/46 into top and bottom
            // padding: a 1000 px width gives 320, so 172 px on top and 147 px below after
            // truncation.
            val topHeight = (DeviceUtils.getDeviceScreenWidth(this).toDouble() * 0.32)
            mBinding.vPager.setPaddingTop((topHeight * 0.54).toInt())
            mBinding.vPager.setPaddingBottom((topHeight * 0.46).toInt())
        }

        // Assigned before the request, so refreshView, which runs when the response arrives, reads
        // the cache for this lecture.
        lectureId = intent.getLongExtra(KEY_LECTURE_ID, 0L)
        refreshData()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerHelper.INSTANCE.stop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReadingAlongRetestEvent) {
        // Both flags are cleared, so the end page is again given true as its second argument, and
        // the pager restarts at page 0.
        hasUserData = false
        mAdapter.hasUserData = false
        mBinding.vPager.currentItem = 0
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Stops the previous page's audio first, so only the newly selected question plays.
        MediaPlayerHelper.INSTANCE.stop()
        mBinding.tvNext.visibility = View.GONE
        val view = mAdapter.getView(mBinding.vPager, position)
        if (view is ReadingAlongPagerView) {
            view.playQuestion()
        }
        // Only the last page receives the question list, and only when it is an end view; the flag
        // passed is true when no cached answers were found.
        if (position == mAdapter.count - 1) {
            val lastView = mAdapter.getView(mBinding.vPager, mAdapter.count - 1)
            if (lastView is SyleVikEndView) {
                val questions = mSyleVikResponse?.ent?.questions
                lastView.setData(questions, !hasUserData)
            }
        }
        mSelectedTimeMill = System.currentTimeMillis()
    }

    fun onUserCompleteStep() {
        mBinding.tvNext.visibility = View.VISIBLE
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Becomes true in refreshView when the cache holds at least one answer; only the retest event
     * sets it back to false.
     */
    private var hasUserData = false
    fun refreshView() {
        // The cached map is keyed by each question's expressData.id; a question with no entry gets
        // null from the lookup as its userAudioUrl.
        val userData = ReadingAlongEndDataHelper.getInstance().getUserData(lectureId)
        if (userData != null && userData.isNotEmpty()) {
            hasUserData = true
            mSyleVikResponse?.ent?.questions?.forEach { question ->
                question.userAudioUrl = userData[question.expressData.id]
            }
        }
        val questions = mSyleVikResponse?.ent?.questions
        // The adapter gets new data and is reattached on every call, so the current page index is
        // set only after this.
        mAdapter.setData(questions,hasUserData)
        mBinding.vPager.adapter = mAdapter
        if (hasUserData) {
            // With cached answers the pager jumps to index questions.size, the page past the last
            // question; a null list jumps to index 0.
            mBinding.vPager.currentItem = questions?.size ?: 0
        } else {
            mBinding.vPager.currentItem = 0
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        mBinding.feedBackEntrance.setUserFeedbackId(0L, lectureId)
    }
}
