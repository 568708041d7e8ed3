package com.alvevel.media.ijkplayer;

/**
 * Describes the media a player has opened.
 */
public class MediaInfo {
}
