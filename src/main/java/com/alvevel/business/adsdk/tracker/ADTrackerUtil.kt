/*
 * Builds a GET task for a report URL on the shared HTTP engine and starts it. If the executor
 * rejects the task, the rejection is only logged and the unstarted task is still returned.
 */
package com.alvevel.business.adsdk.tracker

import com.obvalia.network.GetTask
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpTask
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.LogEx
import java.util.concurrent.RejectedExecutionException

fun adHttpGet(reportUrl: String, listener: HttpTask.Listener): HttpTask {
    val httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext())
    val httpTask = GetTask(reportUrl, false, httpEngine, false, listener)
    try {
        httpTask.execute()
    } catch (e: RejectedExecutionException) {
        LogEx.i("XUE   not post the task")
    }
    return httpTask
}
