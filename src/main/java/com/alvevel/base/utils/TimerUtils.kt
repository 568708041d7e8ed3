package com.alvevel.base.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

object TimerUtils {
    /**
     * Everything is keyed by tag; one tag owns at most one handler and one runnable at a time.
     */
    private var mHandlerMap = HashMap<String, Handler?>()
    private var mRunnableMap = HashMap<String, Runnable?>()
    private var mCountDownTimer = HashMap<String, CountDownTimer?>()

    /**
     * 只需要执行+tag
     */
    fun postRunnable(block: ()->Unit, tag: String) {
        // A runnable already stored for this tag is taken off the queue and replaced by the new
        // block.
        initHandler(tag).post(initRunnable(block, tag))
    }

    fun postDelayRunnable(block: ()->Unit, delayTime: Long, tag: String) {
        initHandler(tag).postDelayed(initRunnable(block, tag), delayTime)
    }

    fun postRepeatRunnable(block: ()->Unit, tag: String) {
        val mHandler: Handler = initHandler(tag)
        mHandler.post(initRepeatRunnable(mHandler, block, tag))
    }

    fun postRepeatDelayRunnable(block: ()->Unit, delayTime: Long, tag: String) {
        val mHandler: Handler = initHandler(tag)
        mHandler.postDelayed(initRepeatDelayRunnable(mHandler, block, tag, delayTime), delayTime)
    }

    fun postNextDelayRunnable(block: ()->Unit, delayTime: Long, tag: String) {
        val mHandler: Handler = initHandler(tag)
        // Unlike postRepeatDelayRunnable, the first run is immediate and later runs follow
        // delayTime apart.
        mHandler.post(initRepeatDelayRunnable(mHandler, block, tag, delayTime))
    }

    private fun initHandler(tag: String) : Handler {
        var mHandler: Handler? = mHandlerMap[tag]
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        mHandlerMap[tag] = mHandler
        return mHandler
    }

    private fun initRunnable(block: ()->Unit, tag: String) : Runnable {
        // Any runnable the tag already holds is taken off the queue and replaced, so the new block
        // runs and a stale one does not.
        mRunnableMap[tag]?.let { mHandlerMap[tag]?.removeCallbacks(it) }
        val mRunnable = Runnable { block() }
        mRunnableMap[tag] = mRunnable
        return mRunnable
    }

    private fun initRepeatRunnable(mHandler: Handler, block: ()->Unit, tag: String) : Runnable {
        var mRunnable: Runnable? = mRunnableMap[tag]
        if (mRunnable == null) {
            mRunnable = object : Runnable {
                override fun run() {
                    // Reposts itself with no delay, running on every main-loop turn until
                    // clearRunnable or releaseHandler removes it, also from within block.
                    mHandler.post(this)
                    block()
                }
            }
        }
        mRunnableMap[tag] = mRunnable
        return mRunnable
    }

    private fun initRepeatDelayRunnable(mHandler: Handler, block: ()->Unit, tag: String, delayTime: Long) : Runnable {
        // Any runnable the tag already holds is taken off the queue and replaced, so the new block
        // and delayTime apply and only one chain runs.
        mRunnableMap[tag]?.let { mHandler.removeCallbacks(it) }
        val mRunnable = object : Runnable {
            override fun run() {
                // Reposted before block runs, so block can stop it with clearRunnable or releaseHandler.
                mHandler.postDelayed(this, delayTime)
                block()
            }
        }
        mRunnableMap[tag] = mRunnable
        return mRunnable
    }

    /**
     * 清除Runnable
     */
    fun clearRunnable(tag: String) {
        // Removes pending callbacks but keeps the stored runnable, so a later no-delay repeating
        // post with this tag reuses the old block.
        val mHandler = mHandlerMap[tag] ?: return
        val mRunnable = mRunnableMap[tag] ?: return
        mHandler.removeCallbacks(mRunnable)
    }

    /**
     * 释放Handler
     */
    fun releaseHandler(tag: String) {
        clearRunnable(tag)
        mRunnableMap[tag] = null
        mHandlerMap[tag] = null
    }

    /**
     * 设置倒计时
     */
    fun countDownTime(tag: String, seconds: Long, countDownInter: CountDownInter?) {
        // An existing timer for the tag is cancelled and replaced with one using the new duration
        // and callback.
        mCountDownTimer[tag]?.cancel()
        mCountDownTimer[tag] = object : CountDownTimer(seconds * 1000, 1000) {
                override fun onFinish() {
                    countDownInter?.onFinish()
                }
                override fun onTick(millisUntilFinished: Long) {
                    countDownInter?.onTick(millisUntilFinished)
                }
            }
        mCountDownTimer[tag]?.start()
    }

    /**
     * 释放CountTimer
     */
    fun releaseCountTimer(tag: String) {
        mCountDownTimer[tag]?.let {
            it.cancel()
            mCountDownTimer[tag] = null
        }
    }

    interface CountDownInter {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }
}
