/*
 * Joins incoming title and message pairs into one pending text and shows it as a long toast, at
 * most one every 5.5 seconds. Messages that arrive during that window build up and are shown
 * together when the main-thread handler fires. A set of titles, stored in the common preferences
 * as one string joined by a separator, acts as a filter. When the set is not empty, only titles
 * that match one of its entries, ignoring case, are queued.
 */
package com.obvalia.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvalia.utils.SessionManager;
import com.obvalia.utils.toast.ToastUtil;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ToastQueue {
    private static final String CON_STR = "xxxffff";
    private static final String KEY = "UM_TOAST_FILTER";

    private StringBuilder currentEvent = new StringBuilder();
    private boolean isToasting = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Set<String> filters = new LinkedHashSet<>();

    ToastQueue() {
        loadFromCache();
    }

    private void loadFromCache() {
        String strFilter = SessionManager.getAppHelper().getCommonPreferences().getString(KEY, "");
        // Empty pieces are skipped, so a stored value that is empty or ends with a separator adds
        // no blank filter.
        String[] filterTemps = strFilter.split(CON_STR);
        for (String key : filterTemps) {
            if (!TextUtils.isEmpty(key)) {
                filters.add(key);
            }
        }
    }

    private void saveToCache() {
        StringBuilder filterTemp = new StringBuilder();
        for (String key : filters) {
            // Each key is followed by the separator. For example, the keys a and b are stored as
            // a, separator, b, separator.
            filterTemp.append(key + CON_STR);
        }
        SessionManager.getAppHelper().getCommonPreferences().edit().putString(KEY, filterTemp.toString()).apply();
    }

    void addFilter(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        filters.add(key);
        saveToCache();
    }

    void clearFilter() {
        filters.clear();
        saveToCache();
    }

    private void tryToast() {
        // While a toast window is open, this returns at once and the text keeps building in
        // currentEvent until the timer fires.
        if (isToasting || TextUtils.isEmpty(currentEvent)) {
            return;
        }
        ToastUtil.showLENGTH_LONG(currentEvent.toString());
        currentEvent = new StringBuilder();
        isToasting = true;
        // After 5500 ms the runnable clears the flag and tries again, showing whatever text
        // arrived in the meantime.
        handler.postDelayed(setToastRunnable, 5500);
    }

    private Runnable setToastRunnable = new Runnable() {
        @Override
        public void run() {
            isToasting = false;
            tryToast();
        }
    };

    /**
     * Removes the pending runnable and resets isToasting. Any queued text is left as it is.
     */
    public void clear() {
        handler.removeCallbacks(setToastRunnable);
        isToasting = false;
    }

    void putToastEvent(String title, String message) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        // An empty filter set lets every title through.
        if (filters != null && filters.size() > 0) {
            boolean checker = false;
            for (String filter : filters) {
                if (title.toLowerCase().equals(filter.toLowerCase())) {
                    checker = true;
                    break;
                }
            }
            if (!checker) {
                return;
            }
        }

        currentEvent.append(title + " -- " + message + "\n");
        tryToast();
    }
}
