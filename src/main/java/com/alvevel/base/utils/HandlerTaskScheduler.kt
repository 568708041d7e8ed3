package com.alvevel.base.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import callback.VoidCallback
import java.util.HashMap

object HandlerTaskScheduler {

    /**
     * One main-looper Handler per tag, created on first use and kept until releaseHandler nulls
     * it.
     */
    private val mHandlerMap = HashMap<String, Handler?>()

    /**
     * One Runnable per tag. Repeating delayed and one-shot posts replace it; later no-delay
     * repeating posts with the same tag reuse it and ignore the new block.
     */
    private val mRunnableMap = HashMap<String, Runnable?>()

    private val mCountDownTimer = HashMap<String, CountDownTimer?>()


    private fun initHandler(tag: String): Handler {
        val handler = mHandlerMap[tag] ?: Handler(Looper.getMainLooper())
        mHandlerMap[tag] = handler
        return handler
    }

    private fun initRepeatDelayRunnable(
        handler: Handler, block: VoidCallback, tag: String, delayTime: Long
    ): Runnable {
        // Any Runnable the tag already holds is taken off the queue and replaced, so the new block
        // and delayTime apply and only one chain runs.
        mRunnableMap[tag]?.let { handler.removeCallbacks(it) }
        val runnable = RepeatDelayRunnable(block, handler, delayTime)
        mRunnableMap[tag] = runnable
        return runnable
    }

    private class RepeatDelayRunnable(
        private val block: VoidCallback, private val mHandler: Handler, private val delayTime: Long
    ) : Runnable {
        override fun run() {
            block.invoke()
            // Reposts itself after each run, so the task only stops through clearRunnable or
            // releaseHandler with the same tag.
            mHandler.postDelayed(this, delayTime)
        }

    }

    private fun initRepeatRunnable(
        handler: Handler, block: VoidCallback, tag: String
    ): Runnable {
        val runnable = mRunnableMap[tag] ?: RepeatRunnable(block, handler)
        mRunnableMap[tag] = runnable
        return runnable
    }

    private class RepeatRunnable(
        private val block: VoidCallback, private val mHandler: Handler
    ) : Runnable {
        override fun run() {
            block.invoke()
            // Reposts with no delay, so the main looper is never idle while this runs.
            mHandler.post(this)
        }

    }

    private fun initRunnable(block: VoidCallback, tag: String): Runnable {
        // Any Runnable the tag already holds is taken off the queue and replaced, so the new block
        // runs and a stale one does not.
        mRunnableMap[tag]?.let { mHandlerMap[tag]?.removeCallbacks(it) }
        val runnable = Runnable {
            block.invoke()
        }
        mRunnableMap[tag] = runnable
        return runnable
    }

    /**
     * 启动一次性延时任务
     * @param block VoidCallback
     */
    fun postDelayRunnable(block: VoidCallback, delayTime: Long, tag: String) {
        val handler = initHandler(tag)
        handler.postDelayed(initRunnable(block, tag), delayTime)
    }

    /**
     * 启动重复性定时任务，首次执行前先等待 delayTime
     * @param block VoidCallback
     */
    fun postRepeatDelayRunnable(block: VoidCallback, delayTime: Long, tag: String) {
        val handler = initHandler(tag)
        // Posting again under a live tag replaces the running chain instead of adding a second one.
        handler.postDelayed(initRepeatDelayRunnable(handler, block, tag, delayTime), delayTime)
    }

    /**
     * 启动重复性定时任务，首次立即执行，之后每次间隔 delayTime
     * @param block VoidCallback
     */
    fun postNextDelayRunnable(block: VoidCallback, delayTime: Long, tag: String) {
        val handler = initHandler(tag)
        handler.post(initRepeatDelayRunnable(handler, block, tag, delayTime))
    }

    /**
     * 启动重复性定时任务，进行任何时候是满负荷的，任务与任务之间不存在间隔
     * @param block VoidCallback
     */
    fun postRepeatRunnable(block: VoidCallback, tag: String) {
        val handler = initHandler(tag)
        handler.post(initRepeatRunnable(handler, block, tag))
    }

    /** 立即执行 */
    fun postRunnable(block: VoidCallback, tag: String) {
        val handler = initHandler(tag)
        handler.post(initRunnable(block, tag))
    }

    /**
     * Removes every queued copy of the tag's Runnable. Does nothing if the tag has no Handler or
     * no Runnable.
     */
    fun clearRunnable(tag: String) {
        val handler = mHandlerMap[tag]
        handler?.let {
            val runnable = mRunnableMap[tag]
            runnable?.let {
                handler.removeCallbacks(runnable)
            }
        }
    }

    class CountDownTimerAdapter(
        private val countDownInter: CountDownListener?, millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            countDownInter?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            countDownInter?.onTick(millisUntilFinished)
        }
    }

    /**
     * totalTime is in seconds: 60 gives a 60000 ms timer. An existing timer for the tag is
     * cancelled and replaced with one using the new listener and length.
     */
    fun countDownTime(tag: String, totalTime: Long, countDwonInter: CountDownListener?) {
        mCountDownTimer[tag]?.cancel()
        run {
            val countDownTimer = CountDownTimerAdapter(countDwonInter, totalTime * 1000)
            mCountDownTimer[tag] = countDownTimer
        }
        mCountDownTimer[tag]?.start()
    }

    interface CountDownListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

    /**
     * Sets the entry to null rather than removing the key; countDownTime treats both the same.
     */
    fun releaseCountTimer(tag: String) {
        mCountDownTimer[tag]?.let {
            it.cancel()
            mCountDownTimer[tag] = null
        }
    }

    /**
     * Stops callbacks before dropping the references, since an orphaned repeating Runnable could
     * not be removed later.
     */
    fun releaseHandler(tag: String) {
        clearRunnable(tag)
        mRunnableMap[tag] = null
        mHandlerMap[tag] = null
    }
}
