package com.alvevel.media.ijkplayer.misc;

/**
 * One audio, video or text track of the playing media.
 */
public interface TrackInfo {
}
