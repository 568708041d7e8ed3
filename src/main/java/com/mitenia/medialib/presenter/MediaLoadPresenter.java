/*
 * Contract for a presenter that loads media files and then loads thumbnails for a given list.
 */
package com.mitenia.medialib.presenter;

import com.mitenia.medialib.bean.MediaInfo;

import java.util.List;

public interface MediaLoadPresenter {
    /**
     * 加载多媒体文件
     */
    void loadMediaList();

    /**
     * 加载视频缩略图
     *
     * @param lists 媒体文件列表
     */
    void loadVideoThumb(List<MediaInfo> lists);
}
