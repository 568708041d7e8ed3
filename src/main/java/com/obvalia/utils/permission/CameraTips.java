/*
 * Supplies the fixed tip text for the camera permission prompt.
 */
package com.obvalia.utils.permission;

public class CameraTips extends PermissionTipsBase {

   @Override
   public String getTips() {
      return "为实现拍摄图片，图片上传，编辑用户头像，拍图搜书等功能，需要开启相机权限哦~";
   }

}
