/*
 * Gives the storage permission tip text to the shared tip helper.
 */
package com.alvevel.base.permission;

public class StoragePermission extends BasePermission {

    @Override
    public String getTips() {
        return "为实现图片保存，拍摄图片或视频后存储，图片或视频上传，需要开启存储权限哦~";
    }

}
