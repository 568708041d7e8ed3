/*
 * Posts Runnables to the main thread or to one shared background HandlerThread, either at once or
 * after a delay.
 */
package com.alvevel.base.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ThreadUtils {
    //平台目前Java代码主要是处理UI 主线程
    public final static Handler sMainHandler = new Handler(Looper.getMainLooper());
    //应用级工作 线程(例如，播放背景音乐，预加载数据等)
    public final static Handler sThreadHandler = new ThreadHandlerHolder().getHandler();

    private static final Executor sAsyncTaskExecutor;

    static {
        sAsyncTaskExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public static void postMain(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postMainDelay(Runnable runnable, long delay) {
        sMainHandler.postDelayed(runnable, delay);
    }

    /**
     * All postThread tasks share one HandlerThread, so they run one at a time in post order and a
     * long task delays the ones after it.
     */
    public static void postThread(Runnable runnable) {
        sThreadHandler.post(runnable);
    }

    public static void postThreadDelay(Runnable runnable, long delay) {
        sThreadHandler.postDelayed(runnable, delay);
    }

    //Handler。每个Handler持有属于自己的单独线程，线程间通过消息机制通信
    private static class ThreadHandlerHolder {
        private final Handler mHandler;

        public Handler getHandler() {
            return mHandler;
        }

        private ThreadHandlerHolder() {
            // The thread is started before getLooper so its looper exists; nothing here quits it,
            // so it runs for the life of the process.
            HandlerThread thread = new HandlerThread("NormalThread");// 为Handler分配一个专门的线程
            thread.start();
            mHandler = new Handler(thread.getLooper());// 把thread的Looper传递进来
        }
    }
}
