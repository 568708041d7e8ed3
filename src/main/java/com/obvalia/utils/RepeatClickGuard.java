/*
 * Suppresses repeated taps on a view by consuming any touch sequence whose press comes within
 * duration milliseconds of the last accepted press. The press position, timestamp and block flag
 * live in instance fields, so views that share one guard also share its timestamp. avoidRepeat
 * replaces any touch listener already set on the view.
 */
package com.obvalia.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class RepeatClickGuard {

    private RepeatClickGuard() {
        this(DEFAULT_DURATION);
    }

    private RepeatClickGuard(long duration) {
        this.duration = duration;
    }

    private float downX, downY;
    private long firstStamp = 0;
    private boolean interrupt = false;
    private static final long DEFAULT_DURATION = 1000;
    private final long duration;

    public static RepeatClickGuard of() {
        return new RepeatClickGuard();
    }

    public static RepeatClickGuard of(long duration) {
        return new RepeatClickGuard(duration);
    }

    public void avoidRepeat(final View targetView) {
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    interrupt = false;
                    // A stamp of 0 means no press has been accepted yet. With duration 1000, a
                    // press at 5000 is accepted, one at 5600 is consumed without moving the stamp,
                    // and one at 6200 is accepted and becomes the new stamp.
                    if (firstStamp == 0) {
                        firstStamp = SystemClock.uptimeMillis();
                    } else {
                        long intervalStamp = SystemClock.uptimeMillis();
                        if (intervalStamp - firstStamp < duration) {
                            interrupt = true;
                            return true;
                        } else {
                            firstStamp = intervalStamp;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float upY = event.getY();
                    //rule out long time hold when finger up.
                    // measure the distance from up to down point, use system scaled touch slop as threshold
                    if ((float) Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY)) >
                            ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        firstStamp = 0;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    firstStamp = 0;
                }
                // Returning the block flag for every event consumes the whole gesture after a
                // blocked press, so the view sees no click.
                return interrupt;
            }
        });
    }
}
