/*
 * Source-only annotation whose int constants name VIP kinds, from NoneVip (0) to
 * VipPictureBookClass (3).
 */
package com.obvalia.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VipType {
  int NoneVip = 0;

  int OfficialAccount = 1;//对公账户

  int CheckInCaptain = 2;//校园队长

  int VipPictureBookClass = 3;//课外绘本vip服务
}
