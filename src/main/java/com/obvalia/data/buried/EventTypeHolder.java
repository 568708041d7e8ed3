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
     * Picks the kind whose code matches; a code that no kind has stays CLICK.
     */
    public void setEventType(int code) {
        eventType = BuriedEventType.CLICK;
        for (BuriedEventType type : BuriedEventType.values()) {
            if (type.getCode() == code) {
                eventType = type;
            }
        }
    }
}
