/*
 * Holds the getters that asked for a gray key before it had a value, and settles them when a
 * fetched config list arrives. registerNoValueObserver queues each bean once, and
 * finishGetGrayConfig looks each queued key up in the list: a found key is reported and delivered,
 * and a missing one is told it is still missing. The queue is the only shared state and is
 * copy-on-write, so beans can be registered while a walk is under way.
 */
package cn.cydevex.gray;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the getters whose key had no value yet (see FunctionGray.getValue) and answers them once
 * GrayManager has fetched the config: onLaterSuccess when the key is in the list (the getter is
 * then dropped), onLaterError when it is still missing (the getter keeps waiting).
 */
public class GrayBeanObserver {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GrayBeanObserver sInstance;

    private final List<GrayBean> noValueObservers = new CopyOnWriteArrayList<>();

    private GrayBeanObserver() {
    }

    public static GrayBeanObserver getInstance() {
        if (sInstance == null) {
            synchronized (GrayBeanObserver.class) {
                if (sInstance == null) {
                    sInstance = new GrayBeanObserver();
                }
            }
        }
        return sInstance;
    }

    public void registerNoValueObserver(GrayBean bean) {
        // Duplicates are judged by GrayBean's equals, so a bean already waiting is not queued
        // twice.
        if (!noValueObservers.contains(bean)) {
            noValueObservers.add(bean);
        }
    }

    public void finishGetGrayConfig(List<GrayBean> list) {
        // The loop reads a snapshot, so removing settled beans inside it neither throws nor skips
        // entries; beans registered during the walk wait for the next call.
        for (GrayBean bean : noValueObservers) {
            Pair<Boolean, Boolean> gray = getGrayInList(bean.getGrayKey(), list);
            if (gray == null) {
                bean.getGetter().onLaterError(bean.getGrayKey());
            } else {
                // Reporting runs before the getter's callback, and the bean leaves the queue only
                // after that callback returns.
                DataReport.grayDataReport(bean.getGrayKey(), gray.second, false);
                bean.getGetter().onLaterSuccess(bean.getGrayKey(), gray.second);
                noValueObservers.remove(bean);
            }
        }
    }

    /**
     * Puts the first matching bean's value in the pair's second slot; null means no match, and an
     * empty list makes every waiting getter get onLaterError.
     */
    private Pair<Boolean, Boolean> getGrayInList(String key, List<GrayBean> list) {
        for (GrayBean bean : list) {
            if (key.equals(bean.getGrayKey())) {
                return new Pair<>(true, bean.getGrayValue());
            }
        }
        return null;
    }
}
