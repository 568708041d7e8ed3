/*
 * Shows tracked events as long toasts for inspection, batching them so that at most one toast
 * starts in each 5500 ms window. putToastEvent appends an "eventId -- label" line to a buffer, and
 * tryToast shows and empties that buffer when no window is open. The delayed runnable closes the
 * window and flushes anything buffered in the meantime. An optional set of event ids, kept in
 * shared preferences, limits which events are buffered.
 */
package com.obvalia.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 打点弹框辅助类
 */
public class ToastEventHelper {

    private static final String CON_STR = "xxxffff";
    private static final String KEY = "UM_TOAST_FILTER";

    private StringBuilder currentEvent;
    private boolean isToasting;

    private Handler handler;
    private Runnable setToastRunnable;
    /**
     * Insertion-ordered event ids; when empty, every event is shown. A match compares the whole
     * id, ignoring case.
     */
    private Set<String> filters;

    ToastEventHelper() {
        currentEvent = new StringBuilder();
        isToasting = false;
        handler = new Handler(Looper.getMainLooper());
        filters = new LinkedHashSet<>();
        setToastRunnable = new Runnable() {
            @Override
            public void run() {
                isToasting = false;
                tryToast();
            }
        };
        // Restores the filters saved by earlier addFilter or clearFilter calls.
        loadFromCache();
    }

    void addFilter(String filter) {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        filters.add(filter);
        saveToCache();
    }

    void clearFilter() {
        filters.clear();
        saveToCache();
    }

    void putToastEvent(String eventId, String label) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (TextUtils.isEmpty(label)) {
            return;
        }
        // 设置了过滤项时只显示匹配的事件
        if (filters != null && filters.size() > 0) {
            boolean isAdd = false;
            for (String item : filters) {
                if (eventId.toLowerCase().equals(item.toLowerCase())) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                return;
            }
        }

        // Events that arrive while a window is open collect here; e.g. A shows at once, then B and
        // C show together when the window ends.
        currentEvent.append(eventId + " -- " + label + "\n");
        tryToast();
    }

    private void tryToast() {
        if (!isToasting && !TextUtils.isEmpty(currentEvent)) {
            ToastUtil.showLENGTH_LONG(currentEvent.toString());
            currentEvent = new StringBuilder(); // 刷新数据，Toast 已经显示，所以需要新建一个 StringBuilder
            isToasting = true;
            // After 5500 ms the runnable reopens the window and shows whatever was buffered, which
            // starts a new window if anything was.
            handler.postDelayed(setToastRunnable, 5500);
        }
    }

    /**
     * Cancels the pending reset and reopens toasting, so buffered events are shown with the next
     * event.
     */
    public void clear() {
        handler.removeCallbacks(setToastRunnable);
        isToasting = false;
    }

    private void saveToCache() {
        StringBuilder filterStr = new StringBuilder();
        for (String item : filters) {
            // Each filter is followed by the separator, so loading sees a trailing empty piece,
            // which loadFromCache skips.
            filterStr.append(item + CON_STR);
        }
        AppInstanceHelper.getAppHelper().getCommonPreferences().edit().
                putString(KEY, filterStr.toString()).
                apply();
    }

    private void loadFromCache() {
        String filterStr = AppInstanceHelper.getAppHelper().getCommonPreferences().getString(KEY, "");
        String[] items = filterStr.split(CON_STR);
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                filters.add(item);
            }
        }
    }
}
