/*
 * Keeps the raw int type, maps it to a BuriedEventType by linear search on demand, and serializes
 * only the raw code.
 */
package com.obvalia.data.buried;

import org.json.JSONObject;

/**
 * An event of a kind without its own class; it keeps the raw type code. A code that matches no
 * BuriedEventType reports as SEARCH (6), the custom kind.
 */
public class CustomEvent implements BuriedEvent {
    private int mEventType = BuriedEventType.SEARCH.getCode();

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    @Override
    public BuriedEventType getEventType() {
        // The first constant whose code equals the stored value wins.
        for (BuriedEventType type : BuriedEventType.values()) {
            if (type.getCode() == mEventType) {
                return type;
            }
        }
        return BuriedEventType.SEARCH;
    }

    @Override
    public String toString() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // The raw code is written even when unmatched, so 42 yields {"event_type":42}.
            jsonObject.put("event_type", mEventType);
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
