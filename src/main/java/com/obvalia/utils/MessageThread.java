package com.obvalia.utils;

import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker thread that handles the messages sent to it one at a time, in the order sent.
 * Messages sent before start() wait in the queue.
 */
public abstract class MessageThread extends Thread {
    private final LinkedBlockingQueue<Message> mQueue = new LinkedBlockingQueue<>();
    private volatile boolean mClosed;

    public void sendMessage(Message msg) {
        if (!mClosed) {
            mQueue.offer(msg);
        }
    }

    /**
     * Stops the worker; messages still queued are dropped.
     */
    public void close() {
        mClosed = true;
        mQueue.clear();
        interrupt();
    }

    protected abstract void handleMessage(Message msg);

    @Override
    public void run() {
        while (!mClosed) {
            Message msg;
            try {
                msg = mQueue.take();
            } catch (InterruptedException e) {
                break;
            }
            handleMessage(msg);
        }
    }
}
