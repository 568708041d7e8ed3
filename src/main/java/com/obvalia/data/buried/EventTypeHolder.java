package com.obvalia.data.buried;

/**
 * Holds an event kind picked from a numeric code instead of a fixed subclass.
 */
public class EventTypeHolder implements BuriedEvent {
    BuriedEventType eventType;

    @Override
    public BuriedEventType getEventType() {
        return eventType;
    }

    /**
     * The kind is always CLICK, and the code is written onto the shared CLICK constant.
     */
    public void setEventType(int code) {
        eventType = BuriedEventType.CLICK;
        eventType.setCode(code);
    }
}
