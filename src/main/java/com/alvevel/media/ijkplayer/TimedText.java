package com.alvevel.media.ijkplayer;

/**
 * One timed text (subtitle) cue of the playing media.
 */
public class TimedText {
}
