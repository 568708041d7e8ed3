/*
 * A FutureTask carrying an integer priority. Its ordering puts higher priorities first in a
 * priority queue.
 */
package com.obvalia.network;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 用于排序为优先级的FutureTask
 */
public class ComparableFutureTask extends FutureTask implements Comparable<ComparableFutureTask>, ThreadPriority {
    //默认优先级为0
    private int mPriority = 0;
    @Override
    public int getPriority() {
        return mPriority;
    }

    public ComparableFutureTask(Callable callable, int priority) {
        super(callable);
        mPriority = priority;
    }

    @Override
    public int compareTo(ComparableFutureTask other) {
        if(getPriority() < other.getPriority()){
            return 1;
        }else if(getPriority() > other.getPriority()){
            return -1;
        }
        return 0;
    }
}
