/*
 * Pairs an event type, fixed at construction, with an optional payload that stays null until
 * setData is called.
 */
package com.obvalia.utils;

/*
基本消息类，包含事件类型和附带数据。
 */
public class EventMessage {
    private Enum mEventType;
    private Object mData;

    public EventMessage(Enum eventType) {
        this.mEventType = eventType;
    }

    public Object getData() {
        return mData;
    }

    public Enum getEventType() {
        return mEventType;
    }

    public void setData(Object data) {
        this.mData = data;
    }
}
