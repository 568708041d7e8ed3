/*
 * Wraps a Callable in a FutureTask with an int priority and orders tasks so that a higher priority
 * compares as smaller, so a priority queue of these tasks hands out the highest priority first.
 */
package com.obvalia.network;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask extends FutureTask implements Comparable, ThreadPriority {
    private int mPriority;

    public PriorityFutureTask(Callable callable, int priority) {
        super(callable);
        mPriority = priority;
    }

    @Override
    public int compareTo(Object another) {
        // Any argument that is not a PriorityFutureTask throws ClassCastException on this cast.
        return compareTo((PriorityFutureTask)another);
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    public int compareTo(PriorityFutureTask another) {
        if (this.getPriority() < another.getPriority()) {
            return 1;
        } else if (this.getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }
}
