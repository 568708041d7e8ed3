/*
 * All state is sLastId, under the class lock: at millisecond T the first id is T<<10 and the next
 * T<<10+1.
 */
package com.obvalia.log;

/**
 * Process-unique, increasing log ids: the millisecond clock shifted left 10 bits, plus a counter
 * for ids taken within the same millisecond.
 */
public class IdGenerator {
    private static long sLastId = 0;

    public static synchronized long generateId() {
        long time = System.currentTimeMillis();
        if (time > sLastId >>> 10) {
            sLastId = time << 10;
        } else {
            ++sLastId;
        }
        return sLastId;
    }
}
