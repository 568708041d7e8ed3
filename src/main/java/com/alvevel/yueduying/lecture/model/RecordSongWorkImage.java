/*
 * Holds one cover picture as a storage key (uri) and an address (url). This is the same
 * key/address pair that RecordSongWork carries for media files.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

/**
 * 录音棚＞个人作品＞作品封面＞图片
 */
public final class RecordSongWorkImage implements Serializable {
    /** 图片Key */
    private String uri;
    /** 图片地址 */
    private String url;

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
