/*
 * Builds an HTTP GET for an ad report URL using the engine from ContextHolder2, starts it with the
 * caller's listener and returns the task.
 */
package adtrack

import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpGetTask
import com.obvalia.network.HttpTask
import com.obvalia.utils.ContextHolder2
import com.obvalia.utils.Logger
import java.util.concurrent.RejectedExecutionException

fun adHttpGet(reportUrl: String, listener: HttpTask.TaskListener): HttpTask {
    val httpTask =
        HttpGetTask(
            reportUrl,
            false,
            HttpEngine.getHttpEngine(ContextHolder2.getContext()),
            false,
            listener
        )
    // A rejected start is only logged, not thrown, so the caller always gets the task object back.
    try {
        httpTask.execute()
    } catch (e: RejectedExecutionException) {
        Logger.i("XUE   not post the task")
    }
    return httpTask
}
