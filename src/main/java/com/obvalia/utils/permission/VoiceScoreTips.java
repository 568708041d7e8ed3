/*
 * Supplies the fixed tip text for the recording permission prompt.
 */
package com.obvalia.utils.permission;

public class VoiceScoreTips extends PermissionTipsBase {
   @Override
   public String getTips() {
      return "为了实现语音测评和语音打分功能，需要开启录音权限哦~";
   }
}
