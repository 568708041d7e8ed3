/*
 * Keeps an in-memory, newest-last log of activity lifecycle records and turns it into navigation
 * and stay-time reports sent through TkLog. AppLifeMgr drives the lifecycle hooks, and each hook
 * appends a record for a create, start, resume, pause or stop. On resume the code looks back for
 * another page's pause to report a jump, and on pause it looks back for the same page's resume to
 * report how long the page stayed. Reports name a page by the URL captured at its latest start, or
 * by its class name when there is none. Names containing MainActivity are never stored, so they
 * never show up in these lookups.
 */
package com.obvalia.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.obvalia.log.TkLog;
import com.obvalia.router.Route;

import java.util.ArrayList;
import java.util.List;

public class ActivityStatistics {

    private static final boolean DEBUG = true;
    /**
     * Lazily built with double-checked locking; volatile lets other threads see the finished
     * object before they skip the lock.
     */
    private static volatile ActivityStatistics statistics;

    /**
     * Ordered oldest to newest; every lookup scans from the end, so the most recent matching
     * record wins. deleteOldStates trims it.
     */
    private List<ActivityState> states = new ArrayList<>();

    private ActivityStatistics() {

    }

    public static ActivityStatistics getInstance() {
        if (statistics == null) {
            synchronized (ActivityStatistics.class) {
                if (statistics == null) {
                    statistics = new ActivityStatistics();
                }
            }
        }
        return statistics;
    }

    // state: 0 create, 1 start, 2 resume, 3 pause, 4 stop
    public void onActivityCreate(String name) {
        ActivityState state = new ActivityState();
        state.setName(name);
        state.setState(0);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    public void onActivityStart(String name) {
        // The URL is captured here so later reports can show it instead of the class name; the
        // name/url pair is then passed to Route.removeUrl.
        String url = Route.instance().findUrlByActivity(name);
        if (!TextUtils.isEmpty(url)) {
            Route.instance().removeUrl(new Pair<String, String>(name, url));
        }
        ActivityState state = new ActivityState();
        state.setName(name);
        state.setUrl(url);
        state.setState(1);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    public void onActivityResume(String name) {
        ActivityState state = new ActivityState();
        state.setName(name);
        state.setState(2);
        state.setTime(System.currentTimeMillis());

        // Exactly two earlier records means this is the first resume of the first stored page; if
        // the oldest record is that page's own create, the entry is reported with an empty from.
        if (states.size() == 2) {
            ActivityState lastState = states.get(0);
            if (lastState != null) {
                if (lastState.getName().equals(name) && lastState.getState() == 0) {
                    reportRef(null, state);
                }
            }
        } else if (states.size() >= 3) {
            //在最近三条记录中查找其他页面的pause，找到则上报一次跳转
            ActivityState mainState2 = states.get(states.size() - 1);
            ActivityState mainState1 = states.get(states.size() - 2);
            ActivityState mainState0 = states.get(states.size() - 3);
            // Checks the newest record first and stops at the first pause of a different page, so
            // at most one jump is reported; e.g. records [A pause, B create, B start] skip both B
            // records and report A to B.
            if (checkRef(mainState2, state, name)) {
            } else if (checkRef(mainState1, state, name)) {
            } else if (checkRef(mainState0, state, name)) {
            }
        }
        // Added only after the look-back, so the new resume is not among the records it inspects.
        addState(state);
    }

    private boolean checkRef(ActivityState last, ActivityState now, String name) {
        if (last != null) {
            // Only a pause of another page counts as the source of a jump; a destination
            // containing MainActivity is never reported, and false lets the caller try older
            // records.
            if (!last.getName().equals(name) && last.getState() == 3) {
                if (!name.contains("MainActivity")) {
                    reportRef(last, now);
                    return true;
                }
            }

        }
        return false;
    }

    public void onActivityPause(String name) {
        ActivityState state = new ActivityState();
        state.setName(name);
        state.setState(3);
        state.setTime(System.currentTimeMillis());
        // Stored before the scan; the scan still passes over it because it is a pause, not a
        // resume.
        addState(state);

        /**
         * 上报停留时间
         * 逆序遍历，找到最近一次resume的记录
         */
        for (int x = states.size() - 1; x >= 0; x--) {
            ActivityState lastResumeState = states.get(x);
            if (lastResumeState.getName().equals(name) && lastResumeState.getState() == 2) {
                // Stay time is this pause minus the latest resume of the same page, e.g. resumed
                // at 10000 ms and paused at 12750 ms gives 2750 ms.
                reportRemain(state, state.getTime() - lastResumeState.getTime());
                break;
            }
        }
    }

    public void onActivityStop(String name) {
        ActivityState state = new ActivityState();
        state.setName(name);
        state.setState(4);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    private void reportRef(ActivityState from, ActivityState to) {
        if (to == null) {
            return;
        }
        // A null from resolves to an empty string, which marks an entry with no known previous
        // page.
        String from_url = getUrlOrClassName(from);
        String to_url = getUrlOrClassName(to);
        Log.e("statistics", "  from = " + from_url + " to = " + to_url);
        TkLog.activityEnter(from_url, to_url, null);
    }

    private String getUrlOrClassName(ActivityState state) {
        if (state == null) {
            return "";
        }
        // Returns the URL of the page's latest start record, or its class name when that URL is
        // empty or no start record is found.
        for (int x = states.size() - 1; x >= 0; x--) {
            ActivityState record = states.get(x);
            if (record != null) {
                if (record.getName().equals(state.getName())) {
                    if (record.getState() == 1) {
                        return TextUtils.isEmpty(record.getUrl()) ? record.getName() : record.getUrl();
                    }
                }
            }
        }
        return state.getName();
    }

    /**
     * Unlike getUrlOrClassName, this returns null instead of the class name when no URL was
     * captured.
     */
    public String getCurUrlOrClassName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (int x = states.size() - 1; x >= 0; x--) {
            ActivityState record = states.get(x);
            if (record != null) {
                if (record.getName().equals(name)) {
                    if (record.getState() == 1) {
                        return TextUtils.isEmpty(record.getUrl()) ? null : record.getUrl();
                    }
                }
            }
        }
        return null;
    }

    private void reportRemain(ActivityState state, long time) {
        if (time < 0) {
            return;
        }
        if (state != null) {
            if (!state.getName().contains("MainActivity")) {
                //不统计MainActivity
                String url = getUrlOrClassName(state);
                // Casts to int and then divides, which truncates to whole seconds: 2750 ms reports
                // 2.
                int remain = (int) (time) / 1000;
                Log.e("statistics", "  activity = " + url + " stay = " + remain);
                TkLog.activityLeave(url, remain);
            }
        }
    }

    private void addState(ActivityState state) {
        // This filter is what keeps MainActivity out of every lookup.
        if (state != null && !state.getName().contains("MainActivity")) {
            states.add(state);
            deleteOldStates();
        }
    }

    private void deleteOldStates() {
        // At 100 records the oldest 40 are dropped, leaving the newest 60 in a freshly built list
        // rather than a view of the old one.
        if (states.size() >= 100) {
            states = new ArrayList<>(states.subList(40, states.size()));
        }
    }
}
