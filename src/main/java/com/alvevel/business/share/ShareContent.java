/*
 * Gson model mapping JSON keys picinfo and urlinfo to picture and URL share details; either may be
 * null.
 */
package com.alvevel.business.share;

import com.google.gson.annotations.SerializedName;

public class ShareContent {

  @SerializedName("picinfo")
  private SharePicInfo sharePicInfo;
  @SerializedName("urlinfo")
  private ShareUrlInfo shareUrlInfo;

  public SharePicInfo getSharePicInfo() {
    return sharePicInfo;
  }

  public ShareUrlInfo getShareUrlInfo() {
    return shareUrlInfo;
  }
}
