/*
 * Suppresses repeated taps on a view with a touch listener that consumes any press starting within
 * a set duration of the last accepted press. Instances come from the of factories, with a default
 * of 1000 ms. The instance fields carry state between touch events, so views sharing one instance
 * share one timer.
 */
package com.obvalia.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class AvoidRepeatHelper {

  private float downX;
  private float downY;

  /**
   * Uptime of the last accepted press, where 0 means no press is pending and the next down is
   * accepted.
   */
  private long firstStamp = 0;

  private final long duration;
  private boolean interrupt = false;

  private static final long DEFAULT_DURATION = 1000;

  private AvoidRepeatHelper() {
    this(DEFAULT_DURATION);
  }

  private AvoidRepeatHelper(long duration) {
    this.duration = duration;
  }

  public static AvoidRepeatHelper of() {
    return new AvoidRepeatHelper();
  }

  public static AvoidRepeatHelper of(long duration) {
    return new AvoidRepeatHelper(duration);
  }

  /**
   * Replaces any touch listener already set on the view.
   */
  public void avoidRepeat(View v) {

    v.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
          downX = motionEvent.getX();
          downY = motionEvent.getY();
          interrupt = false;
          if (firstStamp == 0) {
            firstStamp = SystemClock.uptimeMillis();
          } else {
            long secondTime = SystemClock.uptimeMillis();
            // With 1000 ms, a press at 5000 is accepted and a press at 5600 is consumed.
            // firstStamp stays at 5000, so a press at 6100 is accepted and becomes the new start.
            if (secondTime - firstStamp < duration) {
              interrupt = true;
              return true;
            } else {
              firstStamp = secondTime;
            }
          }

        } else if (action == MotionEvent.ACTION_UP) {
          float upX = motionEvent.getX();
          float upY = motionEvent.getY();
          float dis = (float) Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY));
          // A finger that moved farther than the touch slop made a drag rather than a tap, so the
          // timer is cleared and the next press goes through.
          if (dis > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
            firstStamp = 0;
          }
        } else if (action == MotionEvent.ACTION_CANCEL) {
          firstStamp = 0;
        }

        // After a blocked down, interrupt stays true until the next down, so the move and up
        // events of that gesture are swallowed too.
        return interrupt;
      }
    });
  }

}
