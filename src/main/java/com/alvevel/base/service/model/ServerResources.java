/*
 * Serializable media attachment with a type string and an isVideo flag beside image, video and
 * audio parts. The two factories build local image or video entries from a file path. Video
 * extends Audio, which extends Image, so every part has a url.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerResources implements Serializable {
    public String type;

    public boolean isVideo;

    public Image image;
    public Video video;
    public Audio audio;

    /**
     * Gson by default and Java serialization both skip transient fields, so a parsed object has
     * this false, and only setting it, as the factories do, makes it true.
     */
    public transient boolean isLocal;

    /**
     * Leaves video and audio null and stores the path as the image url.
     */
    public static ServerResources getImage(String path){
        ServerResources res = new ServerResources();
        res.type = "image";
        res.image = new Image();
        res.image.url = path;
        res.isVideo = false;
        res.isLocal = true;
        return res;
    }

    public static ServerResources getVideo(String path){
        ServerResources res = new ServerResources();
        res.type = "video";
        res.video = new Video();
        res.isVideo = true;
        res.video.url = path;
        res.isLocal = true;
        return res;
    }

    public static class Image implements Serializable{
        public String url;
    }

    public static class Audio extends Image implements Serializable{
        @SerializedName("duration_secs")
        public String durationSecs;
    }

    public static class Video extends Audio implements Serializable{
        /**
         * coverUri has no SerializedName and maps the key coverUri, while coverUrl maps cover_url.
         */
        public String coverUri;
        @SerializedName("cover_url")
        public String coverUrl;
    }
}
