/*
 * Kinds of picture-selection events: message image, album add, inner photo.
 */
package com.alvevel.business.picture;

/**
 * 图片选择事件
 */
public enum EventType {
    kMessageImageSelected,
    kPhotoAlbumAddImageSelected /* 相册添加图片 */, kInnerPhotoSelected
}
