/*
 * Serializable options for local picture selection, passed around as one object.
 */
package com.alvevel.business.picture;

import java.io.Serializable;

public class SelectLocalPictureOption implements Serializable {

    public static enum PictureSelectType {
        kDefault,
        kPhotoAlbumImage,
        kInnerPhoto,
        kChatImage,
        // 图片和视频
        kImageAndVideo
    }
    
    /**
     * Defaults: up to 9 items, images rather than video, confirmation required, portrait
     * orientation.
     */
    public int mSelectCount = 9;
    public boolean bJustTakePhoto = false;
    public String mTag;
    public boolean bIsSelectImage = true;
    public boolean bNeedBlankWhiteBoard = false;
    public boolean bNeedConfirmSelect = true;
    public boolean bIsScreenOrientationLandScape = false;

    public PictureSelectType mType = PictureSelectType.kDefault;

}
