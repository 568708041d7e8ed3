package com.mitenia.medialib.presenter;

import com.mitenia.medialib.bean.MediaInfo;
import folder.FolderInfo;

import java.util.List;

/**
 * View side of the media loader; loadVideoThumb results come back through notifyVideoThumb rather
 * than a new list.
 */
public interface MediaListView {

    /**
     * 显示媒体列表文件
     *
     * @param mediaInfos 文件列表
     */
    void showMediaList(List<MediaInfo> mediaInfos);

    /**
     * 显示文件夹列表
     *
     * @param folderInfos 文件夹列表
     */
    void showFolderList(List<FolderInfo> folderInfos);

    /**
     * 获取多媒体类型
     *
     * @return 类型
     */
    int getMediaType();

    /**
     * 获取多媒体加载器类型
     *
     * @return 类型
     */
    int getLoaderModel();

    /**
     * 视频缩略图已加载，刷新显示
     */
    void notifyVideoThumb();
}
