/*
 * Derives feature switches from whether the running package is the school build: every method
 * funnels into isSchoolVersion, which reads the package name from ContextUtil's stored context, so
 * ContextUtil.setContext must have run first.
 */
package com.obvalia.utils;

/**
 * 平台通用配置信息
 */
public class AppConfig {

  public static final int SUB_SRC_NORMAL = 0;
  public static final int SUB_SRC_SCHOOL = 1;

  public boolean canShowVip() {
    return !isSchoolVersion();
  }

  public boolean canShowBannerAd() {
    return !isSchoolVersion();
  }

  public boolean hideThirdLogin() {
    // Third-party login is also hidden for the googleplay channel reported by the app helper, even
    // outside the school build.
    return isSchoolVersion() || "googleplay".equals(AppInstanceHelper.getAppHelper().packageChannel());
  }

  public boolean hideTeacherLogin() {
    return isSchoolVersion();
  }

  public int getSubSrc() {
    if (isSchoolVersion()) {
      return SUB_SRC_SCHOOL;
    }
    return SUB_SRC_NORMAL;
  }

  public String getMeGuideType() {
    if (isSchoolVersion()) {
      return "picturebook_me_school";
    }
    return "picturebook_vip_send_profile";
  }

  public boolean isSchoolVersion() {
    return "com.alvevel.reading.school".equals(ContextUtil.getContext().getPackageName());
  }

}
