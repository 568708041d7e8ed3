/*
 * Supplies the tip text shown while requesting storage access for saving and uploading media.
 */
package com.alvevel.base.permission;

/**
 * 存储提示
 */
public class FileStoragePermissonTipsListener extends BasePermissonTipsListener{

    @Override
    public String getTips() {
        return "为实现图片保存，拍摄图片或视频后存储，图片或视频上传，需要开启存储权限哦~";
    }
}
