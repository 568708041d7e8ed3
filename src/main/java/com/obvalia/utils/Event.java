/*
 * Pairs an event type, which may be any enum constant and is fixed at construction, with an
 * optional payload that stays null until setData is called.
 */
package com.obvalia.utils;

/**
 * @brief: 应用程序事件
 */
public class Event {
    private Enum mEventType;

    private Object mData;

    public Event(Enum eventType) {
        mEventType = eventType;
    }

    public Enum getEventType() {
        return mEventType;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
