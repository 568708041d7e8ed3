/*
 * Holds a picked file's path and a video flag, and is Serializable so it can travel in an Intent
 * or Bundle.
 */
package com.mitenia.medialib.bean;

import java.io.Serializable;

/**
 * One picked picture or video: its local path and whether it is a video.
 */
public class MediaInfo implements Serializable {
    public String pathUrl;
    public boolean isVideo;

    public MediaInfo(String pathUrl, boolean isVideo) {
        this.pathUrl = pathUrl;
        this.isVideo = isVideo;
    }
}
