/*
 * Supplies the fixed tip text for the storage permission prompt.
 */
package com.obvalia.utils.permission;

public class ImageVideoSaveTips extends PermissionTipsBase {
   @Override
   public String getTips() {
      return "为实现图片保存，拍摄图片或视频后存储，图片或视频上传，需要开启存储权限哦~";
   }
}
