/*
 * Base for runnables that report a fixed priority of -20 through ThreadPriority, leaving run to
 * subclasses.
 */
package com.obvalia.network;

/**
 * 用于如文件IO的任务
 */
abstract class IORunnable implements Runnable, ThreadPriority {

    @Override
    public int getPriority() {
        return -20;
    }

    @Override
    abstract public void run();

}
