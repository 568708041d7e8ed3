/*
 * Holds callbacks waiting for A/B values and answers them when a configuration arrives. Each
 * getter is registered once with a key. The one-argument overload serves plain experiment keys
 * from a flat map, while the overload with a type argument serves keys of the form
 * paramKey@_@experimentKey from the per-group map. A served getter is reported through DataReport,
 * gets onLaterSuccess and is removed; a missing value gives onLaterError and the getter stays
 * registered for the next delivery.
 */
package com.obvalia.gray.abtest;

import com.obvalia.gray.abtest.bean.ABTestBean;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ABTestObserver {

    private static volatile ABTestObserver grayObserver;

    /**
     * Keyed by getter, so one getter waits for one key at a time.
     */
    private Map<IABTestValueGetter, String> noValueObservers;

    private ABTestObserver() {
        noValueObservers = new ConcurrentHashMap<>();
    }

    public static ABTestObserver getInstance() {
        if (grayObserver == null) {
            synchronized (ABTestObserver.class) {
                if (grayObserver == null) {
                    grayObserver = new ABTestObserver();
                }
            }
        }
        return grayObserver;
    }
    public void registerNoValueObserver(String key,IABTestValueGetter valueGetter) {

        // A getter that is already waiting keeps its first key; later registrations are ignored.
        if (!noValueObservers.containsKey(valueGetter)) {
            noValueObservers.put(valueGetter, key);
        }
    }

    public void finishGetABTestConfig(Map<String, ABTestBean> data) {

        // The ConcurrentHashMap iterator allows removing entries during the loop.
        Iterator<Map.Entry<IABTestValueGetter, String>> iterator = noValueObservers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<IABTestValueGetter, String> entry = iterator.next();
            String key = entry.getValue();

            // Composite keys are left for the multi-group overload.
            if(key.contains("@_@")){
                continue;
            }

            IABTestValueGetter valueGetter = entry.getKey();
            if (data == null || data.get(key) == null) {
                valueGetter.onLaterError(key);
            } else {
                ABTestBean bean = data.get(key);
                DataReport.abTestDataReport(key, bean, ABTestManager.getInstance().getClientIDStr());
                valueGetter.onLaterSuccess(key, bean.getVariant(), bean.getExtraInfo());
                iterator.remove();
            }
        }
    }

    public void finishGetABTestConfig(Map<String, Map<String, ABTestBean>> data, int type) {

        Iterator<Map.Entry<IABTestValueGetter, String>> iterator = noValueObservers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<IABTestValueGetter, String> entry = iterator.next();
            String key = entry.getValue();
            IABTestValueGetter valueGetter = entry.getKey();

            if(!key.contains("@_@")){
                continue;
            }

            // key has the form "<param key>@_@<experiment key>"
            String[] ks = key.split("@_@");

            // e.g. "k1@_@exp1" splits into ["k1","exp1"], giving the group and the experiment. A
            // key that does not split into exactly two parts ends the whole pass, so later getters
            // wait for the next call.
            if(ks.length != 2){
                break;
            }

            String k = ks[0];
            String oKey = ks[1];

            try {
                if (data == null || data.get(k) == null || data.get(k).get(oKey) == null) {
                    valueGetter.onLaterError(oKey);
                } else {

                    ABTestBean bean = data.get(k).get(oKey);
                    DataReport.abTestDataReport(oKey, bean, ABTestManager.getInstance().getClientIDStr());
                    valueGetter.onLaterSuccess(oKey, bean.getVariant(), bean.getExtraInfo());
                    iterator.remove();
                }
            } catch (Exception e) {
                valueGetter.onLaterError(oKey);
            }
        }
    }
}
