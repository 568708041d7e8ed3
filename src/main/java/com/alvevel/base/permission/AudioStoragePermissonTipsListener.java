/*
 * Supplies the tip text shown while requesting storage access for saving recordings.
 */
package com.alvevel.base.permission;

public class AudioStoragePermissonTipsListener extends BasePermissonTipsListener {
    @Override
    public String getTips() {
        return "为了保存录音文件到本地，需要开启存储权限哦~";
    }
}
