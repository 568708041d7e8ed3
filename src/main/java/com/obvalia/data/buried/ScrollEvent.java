/*
 * Scroll event carrying a single offset, serialized as {"offset": value} by toString.
 */
package com.obvalia.data.buried;

import org.json.JSONObject;

/**
 * 滚动事件
 */
public class ScrollEvent implements BuriedEvent {
    /**
     * 滚动距离
     */
    private double mOffset;

    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.SCROLL;
    }

    public double getOffset() {
        return mOffset;
    }

    public void setOffset(double offset) {
        this.mOffset = offset;
    }

    @Override
    public String toString() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // JSONObject.put rejects NaN and infinite doubles with a JSONException, so such an
            // offset makes toString return null.
            jsonObject.put("offset", mOffset);
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
