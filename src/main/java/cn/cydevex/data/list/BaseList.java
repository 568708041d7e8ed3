/*
 * Subclasses supply itemCount and itemAt and call notifyListUpdate after changing their content.
 * Every registered listener is then called with no detail of what changed.
 */
package cn.cydevex.data.list;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A list of items that tells its registered listeners when its content changes.
 */
public abstract class BaseList<T> {

    public interface OnListUpdateListener {
        void onListUpdate();
    }

    /**
     * A HashSet, so registering the same listener twice yields one callback, removing an unknown
     * listener does nothing, and call order is unspecified. Listeners stay referenced until they
     * are unregistered.
     */
    private final HashSet<OnListUpdateListener> mOnListUpdateListeners = new HashSet<>();

    public abstract int itemCount();

    public abstract T itemAt(int index);

    public void registerOnListUpdateListener(OnListUpdateListener listener) {
        mOnListUpdateListeners.add(listener);
    }

    public void unregisterOnListUpdateListener(OnListUpdateListener listener) {
        mOnListUpdateListeners.remove(listener);
    }

    /** Listeners are copied first, so one may unregister itself during the callback. */
    protected void notifyListUpdate() {
        for (OnListUpdateListener listener : new ArrayList<>(mOnListUpdateListeners)) {
            listener.onListUpdate();
        }
    }
}
