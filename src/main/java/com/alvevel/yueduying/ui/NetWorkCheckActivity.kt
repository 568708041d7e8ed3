/*
 * Runs a latency check and a download-speed check through NetWorkModel and shows each result, with
 * a progress line that grows until both have reported. A repeating task keyed by tag appends a
 * marker every 200 ms. Each LiveData observer writes its text, sets its own flag and calls
 * onCheckWorkEnd. Only when both flags are set does onCheckWorkEnd show the end view and release
 * the task.
 */
package com.alvevel.yueduying.ui

import android.view.View
import androidx.activity.viewModels
import app.binding.ActivityNetWorkCheckBinding
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.HandlerTaskScheduler
import com.alvevel.yueduying.viewmodule.NetWorkModel
import com.palfish.reading.camp.R

class NetWorkCheckActivity : BaseLandActivity() {

    /**
     * Assigned in getContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityNetWorkCheckBinding: ActivityNetWorkCheckBinding

    private val viewModel by viewModels<NetWorkModel>()

    /**
     * Key under which the repeating task is posted and later released, so both calls must use this
     * same string.
     */
    private val tag = "NetWorkCheckActivity"

    /**
     * Each flag is set only by its own observer and is never reset, so a later emission just runs
     * the completion check again.
     */
    private var checkDelayEnd = false
    private var checkSpeedEnd = false

    override fun getContentView(): View {
        activityNetWorkCheckBinding = ActivityNetWorkCheckBinding.inflate(layoutInflater)
        return activityNetWorkCheckBinding.root
    }

    override fun initData(): Boolean {
        viewModel.checkNetWork()
        viewModel.getDownLoadSpeed()
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        activityNetWorkCheckBinding.title.setTitle(getText(R.string.net_work_check).toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also stops the progress task if the screen closes before both results arrive.
        HandlerTaskScheduler.releaseHandler(tag)
    }

    override fun registerListeners() {
        super.registerListeners()
        // Progress marker appended every 200 ms until both checks are done
        HandlerTaskScheduler.postRepeatDelayRunnable({
            activityNetWorkCheckBinding.tvStart.append("$")
        }, 200, tag)
        viewModel.delayLiveData.observe(this, {
            activityNetWorkCheckBinding.tvDelayResult.text = "Host[soldazo.cdn.example] delay:[$it ms]"

            checkDelayEnd = true
            onCheckWorkEnd()
        })

        viewModel.speedLiveData.observe(this, {
            activityNetWorkCheckBinding.tvSpeedResult.text = "Host[soldazo.cdn.example] speed:[$it kb/s]"

            checkSpeedEnd = true
            onCheckWorkEnd()
        })
    }

    /**
     * Example: the delay result comes first, so delay is true and speed is false and nothing
     * happens; when the speed result arrives, both are true, tvEnd is shown and the task stops.
     */
    private fun onCheckWorkEnd() {
        if (checkDelayEnd && checkSpeedEnd) {
            activityNetWorkCheckBinding.tvEnd.showView()
            HandlerTaskScheduler.releaseHandler(tag)
        }
    }
}
