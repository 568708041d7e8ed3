/*
 * Lists the loop modes handed to completion listeners when playback ends.
 */
package com.alvevel.yueduying.mrd;

public enum LoopMode {
    LOOP_ONCE,
    LOOP_ALL,
    LOOP_RANDOM
}
