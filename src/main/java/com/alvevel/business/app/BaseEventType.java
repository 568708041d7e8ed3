/*
 * Event type whose only constant makes a BaseActivity that receives it in onEventMainThread call
 * finish.
 */
package com.alvevel.business.app;

public enum BaseEventType {
    kDestroyAllActivities;
}
