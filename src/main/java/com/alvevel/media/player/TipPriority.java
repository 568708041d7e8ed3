/*
 * Each constant maps to a fixed int through toNumber: NONE gives 0 and NORMAL gives 1.
 */
package com.alvevel.media.player;

/**
 * Priority of a tip sound: a request plays only when its number is at least the one playing.
 */
public enum TipPriority {
    NONE(0),
    NORMAL(1);

    private final int number;

    TipPriority(int number) {
        this.number = number;
    }

    public int toNumber() {
        return number;
    }
}
