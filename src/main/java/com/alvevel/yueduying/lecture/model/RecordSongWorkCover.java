/*
 * Pairs a cover picture (RecordSongWorkImage, with its key and address) with a free-form type
 * string. Nothing here interprets type, so its values come only from the payload.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

/**
 * 录音棚＞个人作品＞作品封面
 */
public final class RecordSongWorkCover implements Serializable {
    /** 图片 */
    private RecordSongWorkImage image;
    /** 类型 */
    private String type;

    public RecordSongWorkImage getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public void setImage(RecordSongWorkImage image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }
}
