/*
 * Path strings for profile features such as other users' pages, following, VIP status, study info
 * and achievements, kept together so every caller shares identical values.
 */
package com.alvevel.business.constant;

/**
 * 资料服务
 */

public class ProfileConstant {
    public static final String PROFILE_CONFIG = "/profile/config"; //获取配置
    public static final String PROFILE_USER = "/profile/user"; //别人主页
    public static final String FOLLOW_USER = "/profile/follow"; //关注别人

    /**
     * Differs from MODEL_STUDY_INFO only by the trailing /get, so the two are separate paths and
     * not interchangeable.
     */
    public static final String STUDY_INFO = "/profile/study_info/get"; //获取学习信息
    public static final String UPGRADE_VIP = "/profile/be_vip"; //升级VIP

    public static final String ACHIEVEMENT_GET = "/profile/achievement/get"; //获取成就
    public static final String CHECK_ACHIEVEMENT = "/profile/achievement/check"; //成就

    public static final String MODEL_USER_PROFILE = "/profile/reading_profile_info"; //获取个人资料
    public static final String MODEL_VIP_INFO = "/profile/vip_info"; //获取VIP信息
    public static final String MODEL_STUDY_INFO = "/profile/study_info"; //获取学习信息

}
