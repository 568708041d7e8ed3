/*
 * Plain bean for one lifecycle record; the setters store whatever they are given without checks,
 * and the getters return it unchanged.
 */
package com.obvalia.data;

/**
 * One lifecycle step of an activity: its class name, the url it was opened with, the step
 * (0 created, 1 started, 2 resumed, 3 paused, 4 stopped) and when it happened.
 */
public class ActivityState {
    private String name;
    private String url;
    /**
     * Nothing here restricts this to the documented 0 to 4 steps.
     */
    private int state;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
