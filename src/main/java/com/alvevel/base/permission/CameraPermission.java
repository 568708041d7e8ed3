/*
 * Gives the camera permission tip text to the shared tip helper.
 */
package com.alvevel.base.permission;

public class CameraPermission extends BasePermission {

    @Override
    public String getTips() {
        return "为实现拍摄图片，图片上传，编辑用户头像，拍图搜书等功能，需要开启相机权限哦~";
    }
}
