/*
 * Keeps a single shared history of activity lifecycle records and reports navigation and time on
 * screen through TkLog. Each record has a name, a time and a state code: 0 created, 1 started, 2
 * resumed, 3 paused, 4 stopped. On resume, it looks for a recent pause of a different activity and
 * reports a move from that activity to this one. On pause, it reports how long the activity stayed
 * since its latest resume. Lookups scan the history from newest to oldest, and each activity is
 * named by the url saved on its latest started record, falling back to its class name.
 */
package com.obvalia.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.obvalia.log.TkLog;
import com.obvalia.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    /**
     * Ordered from oldest to newest, because every lookup counts back from the end.
     */
    private List<ActivityState> states = new ArrayList<>();
    private static volatile ActivityTracker statistics;
    private static final boolean DEBUG = true;

    private ActivityTracker() {

    }

    public static ActivityTracker getInstance() {
        if (statistics == null) {
            synchronized (ActivityTracker.class) {
                if (statistics == null) {
                    statistics = new ActivityTracker();
                }
            }
        }
        return statistics;
    }

    private void addState(ActivityState state) {
        if (state != null) {
            // Records whose name contains "MainActivity" are never stored, so the resume and pause
            // checks never see them.
            if(state.getName().contains("MainActivity")){
                return;
            }
            states.add(state);
            deleteOldStates();
        }
    }


    private void deleteOldStates() {
        // When the list reaches 100 records, the oldest 40 are dropped and the newest 60 kept. The
        // sublist is copied into a new ArrayList rather than kept as a view.
        if (states.size() >= 100) {
            states = new ArrayList<>(states.subList(40, states.size()));
        }
    }


    public void onActivityStart(String activity) {
        // The url is removed from Router once it has been copied into the started record.
        String url = Router.instance().findUrlByActivity(activity);
        if (!TextUtils.isEmpty(url)) {
            Router.instance().removeUrl(new Pair<String, String>(activity, url));
        }
        ActivityState state = new ActivityState();
        state.setName(activity);
        state.setUrl(url);
        // 1: started
        state.setState(1);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    public void onActivityCreate(String activity) {
        ActivityState state = new ActivityState();
        state.setName(activity);
        // 0: created
        state.setState(0);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    public String getCurUrlOrClassName(String activity) {
        if (TextUtils.isEmpty(activity)) {
            return null;
        }

        // Only the newest started record of this activity counts. The method returns its url, or
        // null when that record has none.
        for (int i = states.size() - 1; i >= 0; i--) {
            ActivityState record = states.get(i);
            if (record != null && record.getName().equals(activity)) {
                if (record.getState() == 1) {
                    if (TextUtils.isEmpty(record.getUrl())) {
                        return null;
                    } else {
                        return record.getUrl();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getCurUrlOrClassName, but it falls back to the activity name. A null state
     * gives "".
     */
    private String getUrlOrClassName(ActivityState state) {
        if (state == null) {
            return "";
        }
        for (int i = states.size() - 1; i >= 0; i--) {
            ActivityState record = states.get(i);
            if (record != null && record.getName().equals(state.getName())) {
                if (record.getState() == 1) {
                    if (TextUtils.isEmpty(record.getUrl())) {
                        return record.getName();
                    } else {
                        return record.getUrl();
                    }
                }
            }
        }
        return state.getName();
    }

    public void onActivityResume(String activity) {
        ActivityState state = new ActivityState();
        state.setName(activity);
        // 2: resumed
        state.setState(2);
        state.setTime(System.currentTimeMillis());

        // With exactly two records, where the first is this activity being created, the move is
        // reported with a null source, which getUrlOrClassName turns into "".
        if (states.size() == 2) {
            ActivityState firstState = states.get(0);
            if (firstState != null && firstState.getName().equals(activity) && firstState.getState() == 0) {
                reportRef(null, state);
            }
        } else if (states.size() >= 3) {
            // The last three records are checked from newest to oldest, and the first pause of
            // another activity is reported. For example, with the records [A paused, B created, B
            // started], resuming B skips both B records and reports A to B. The new record is only
            // added afterwards, so the destination name comes from B's started record.
            if (checkRef(states.get(states.size() - 1), state, activity)) {
            } else if (checkRef(states.get(states.size() - 2), state, activity)) {
            } else checkRef(states.get(states.size() - 3), state, activity);
        }

        addState(state);
    }

    /**
     * Returns true only when it has made a report, which ends the else-if chain in
     * onActivityResume.
     */
    private boolean checkRef(ActivityState fstState, ActivityState sndState, String activity) {
        if (fstState != null && !fstState.getName().equals(activity)) {
            if (fstState.getState() == 3) {
                if(!activity.contains("MainActivity")) {
                    reportRef(fstState, sndState);
                    return true;
                }
            }
        }
        return false;
    }

    private void reportRef(ActivityState fstState, ActivityState sndState) {
        if (sndState == null) {
            return;
        }
        String from = getUrlOrClassName(fstState);
        String to = getUrlOrClassName(sndState);

        if (DEBUG) {
            Log.e("statistics", "  from = " + from + " to = " + to);
        }

        TkLog.activityEnter(from,to,null);

    }

    public void onActivityPause(String activity) {
        ActivityState state = new ActivityState();
        state.setName(activity);
        // 3: paused
        state.setState(3);
        state.setTime(System.currentTimeMillis());

        // The pause is stored first. The scan then skips it, since its state is 3, and pairs it
        // with this activity's newest resume.
        addState(state);
        for (int i = states.size() - 1; i >= 0; i--) {
            ActivityState record = states.get(i);
            if (record.getName().equals(activity)) {
                if (record.getState() == 2) {
                    reportRemain(state, state.getTime() - record.getTime());
                    return;
                }
            }
        }
    }

    public void onActivityStop(String activity) {
        ActivityState state = new ActivityState();
        state.setName(activity);
        // 4: stopped
        state.setState(4);
        state.setTime(System.currentTimeMillis());
        addState(state);
    }

    private void reportRemain(ActivityState state, long duration) {
        if (duration < 0 || state == null) {
            return;
        }
        if(state.getName().contains("MainActivity")){
            return;
        }
        String name = getUrlOrClassName(state);
        // The cast applies before the division, giving whole seconds rounded down. For example,
        // 12345 ms gives 12.
        int length = (int) duration / 1000;
        if (DEBUG) {
            Log.e("statistics", "  activity = " + name + " stay = " + length);
        }
        TkLog.activityLeave(name,length);
    }
}
