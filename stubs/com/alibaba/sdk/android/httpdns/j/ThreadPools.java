// Stand-in for the Aliyun HTTPDNS SDK's j.ThreadPools (SDK not served): a small worker pool for
// lookups and probes, and a single backup thread for disk work. Idle threads end after 30 s.
package com.alibaba.sdk.android.httpdns.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    private static ExecutorService workerPool;
    private static ExecutorService backupPool;

    private ThreadPools() {
    }

    public static synchronized ExecutorService getWorkerPool() {
        if (workerPool == null) {
            workerPool = create(4, "httpdns-worker");
        }
        return workerPool;
    }

    public static synchronized ExecutorService getBackupPool() {
        if (backupPool == null) {
            backupPool = create(1, "httpdns-backup");
        }
        return backupPool;
    }

    private static ExecutorService create(int threads, final String name) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, name);
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
