/*
 * Gives the voice recording permission tip text to the shared tip helper.
 */
package com.alvevel.base.permission;

public class VoiceRecordPermission extends BasePermission {

    @Override
    public String getTips() {
        return "为了使用语音录制功能，请先开启录音权限~";
    }
}
