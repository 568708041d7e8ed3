// Stand-in for me.jessyan.autosize.external.ExternalAdaptManager (AndroidAutoSize, not served on Maven
// here): design sizes and cancellations registered for outside classes by name.
package me.jessyan.autosize.external;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ExternalAdaptManager {
    private final Map<String, ExternalAdaptInfo> adaptInfos = new HashMap<>();
    private final Set<String> cancelled = new HashSet<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelled.add(targetClass.getCanonicalName());
        return this;
    }

    public synchronized ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> targetClass, ExternalAdaptInfo info) {
        adaptInfos.put(targetClass.getCanonicalName(), info);
        return this;
    }

    /** True once anything has been registered. */
    public synchronized boolean isRun() {
        return !adaptInfos.isEmpty() || !cancelled.isEmpty();
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelled.contains(targetClass.getCanonicalName());
    }

    public synchronized ExternalAdaptInfo getExternalAdaptInfoOfActivity(Class<?> targetClass) {
        return adaptInfos.get(targetClass.getCanonicalName());
    }
}
