package com.obvalia.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker pool. Its queue orders PriorityFutureTask entries by priority, so a higher
 * priority task that waits starts first; plain runnables are wrapped with the default priority.
 */
public class ThreadPool {
    private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(
            CORE_SIZE, CORE_SIZE, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>()) {
        @Override
        public void execute(Runnable command) {
            if (command instanceof PriorityFutureTask) {
                super.execute(command);
            } else {
                super.execute(new PriorityFutureTask(java.util.concurrent.Executors.callable(command),
                        ThreadPriority.THREAD_PRIORITY_DEFAULT));
            }
        }
    };

    static {
        sExecutor.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getExecuterService() {
        return sExecutor;
    }
}
