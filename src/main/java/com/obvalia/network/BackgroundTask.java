/*
 * execute wraps a Callable in a PriorityFutureTask carrying the priority and submits it to the
 * shared ThreadPool executor. The Callable runs doInBackground and then always posts the
 * main-thread step. mCancelled is volatile because cancel, the worker and the main thread all
 * touch it.
 */
package com.obvalia.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Runs doInBackground on the shared pool at the given priority, then onPostExecute on the main
 * thread. After cancel, onPostExecute is not called.
 */
public abstract class BackgroundTask {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final int mPriority;
    private volatile boolean mCancelled;
    private PriorityFutureTask mFuture;

    public BackgroundTask() {
        this(ThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    public BackgroundTask(int priority) {
        mPriority = priority;
    }

    public static ExecutorService getExecuterService() {
        return ThreadPool.getExecuterService();
    }

    protected abstract void doInBackground();

    protected abstract void onPostExecute();

    public void execute() {
        mFuture = new PriorityFutureTask(new Callable<Object>() {
            @Override
            public Object call() {
                // A cancel before the worker starts skips the work; the post still happens and is
                // silenced by the second check.
                if (!mCancelled) {
                    doInBackground();
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCancelled) {
                            onPostExecute();
                        }
                    }
                });
                return null;
            }
        }, mPriority);
        ThreadPool.getExecuterService().execute(mFuture);
    }

    public void cancel() {
        mCancelled = true;
        if (mFuture != null) {
            // Passing false leaves a running doInBackground uninterrupted; the flag alone stops
            // onPostExecute.
            mFuture.cancel(false);
        }
    }
}
