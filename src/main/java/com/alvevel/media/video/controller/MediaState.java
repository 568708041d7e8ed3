/*
 * Ten states from IDEL to END. getIndex returns the ordinal, so reordering or inserting constants
 * changes every index after that point.
 */
package com.alvevel.media.video.controller;

/**
 * States of a media player, in the order a player goes through them.
 */
public enum MediaState {
    IDEL,
    INITIALIZED,
    PREPARIING,
    PREPARED,
    STRARED,
    PAUSED,
    STOPPED,
    PLAYBACKCOMPLETED,
    ERROR,
    END;

    /**
     * Position in the order above; later states have larger indexes.
     */
    public int getIndex() {
        return ordinal();
    }
}
