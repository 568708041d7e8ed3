/*
 * Supplies the tip text shown while requesting microphone recording access.
 */
package com.alvevel.base.permission;

/**
 * 录音提示
 */
public class AudioPermissonTipsListener extends BasePermissonTipsListener {

    @Override
    public String getTips() {
        return "为了实现语音测评和语音打分功能，需要开启录音权限哦~";
    }

}
