/*
 * Supplies the tip text shown while requesting camera access for photo features.
 */
package com.alvevel.base.permission;

/**
 * 相机提示
 */
public class CameraPermissonTipsListener extends BasePermissonTipsListener{

    @Override
    public String getTips() {
        return "为实现拍摄图片，图片上传，编辑用户头像，拍图搜书等功能，需要开启相机权限哦~";
    }
}
