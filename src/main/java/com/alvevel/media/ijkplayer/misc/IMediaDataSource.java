package com.alvevel.media.ijkplayer.misc;

/**
 * Media bytes a player reads from the app instead of a path or url.
 */
public interface IMediaDataSource {
}
