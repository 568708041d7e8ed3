/*
 * Supplies the fixed tip text for the storage permission prompt.
 */
package com.obvalia.utils.permission;

public class SaveRecordingTips extends PermissionTipsBase {
   @Override
   public String getTips() {
      return "为了保存录音文件到本地，需要开启存储权限哦~";
   }
}
