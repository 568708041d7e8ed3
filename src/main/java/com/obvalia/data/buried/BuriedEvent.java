/*
 * Contract for tracking events: report an event kind, and give JSON through toString.
 */
package com.obvalia.data.buried;

public interface BuriedEvent {
    BuriedEventType getEventType();

    /**
     * @return 埋点数据的json字符串
     */
    @Override
    String toString();
}
