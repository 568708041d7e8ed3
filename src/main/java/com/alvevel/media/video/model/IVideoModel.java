/*
 * Read-only accessors for a video item's id, cover string, duration and lock flag.
 */
package com.alvevel.media.video.model;

public interface IVideoModel {
    long getId();

    String getCover();

    long getDuration();

    boolean isLock();
}
