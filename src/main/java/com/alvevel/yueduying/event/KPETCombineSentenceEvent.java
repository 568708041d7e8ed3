/*
 * Event type with no fields, built by its no-argument constructor.
 */
package com.alvevel.yueduying.event;

public class KPETCombineSentenceEvent {

    public KPETCombineSentenceEvent() {
        super();
    }
}
