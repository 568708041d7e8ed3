/*
 * Plain int channel constants with hand-assigned values. They are not contiguous, so a new entry
 * must pick an unused number rather than the next one after the largest.
 */
package com.alvevel.business.service.vip;

public class VipChannel {
  public static final int CNull = 0;
  public static final int CMeItem = 1;
  public static final int CMeAvator = 2;
  public static final int CBook = 5;
  public static final int CAlbum = 6;
  public static final int CProductList = 7;
  public static final int CSplash = 8;
  public static final int CDiscovery = 9;
  public static final int CShellPromt = 10;
  public static final int CTalentShow = 11;
  public static final int CHonor = 12;
  public static final int CProductSource = 13;
  public static final int CProductReadSelf = 14;
  public static final int CSearch = 15;
  public static final int CSearchMore = 16;
  public static final int CCollection = 17;
  public static final int CReadingPrompt = 19;
  public static final int CVipTopicBook = 20;
  public static final int CUnlockExplain = 21;
  public static final int CFreeVipBook = 22;
  public static final int CSubmarineGuide = 26; //潜艇导航
  public static final int CPictureBookDetail = 27; //绘本详情页
  /**
   * Declared out of numeric order: 25 follows 27 here, and 37 comes after 43 below, so scan the
   * whole list for collisions before adding a value.
   */
  public static final int CVipBookTopicsList = 25;
  public static final int CShellVip = 42;
  public static final int CFriendVipNotice = 43;
  public static final int CHomeVipClick = 37;
  public static final int CPERUSAL = 46;  //会员免费试读
}
