/*
 * Router path for the main profile page and its scene and user-id parameter keys.
 */
package com.alvevel.business.constant.main;

public class ReadMainConstant {
    public static final String PARAM_SCENE = "scene";
    public static final String PARAM_UID = "userId";
    public static final String PROFILE_PAGE = "/main/page";
}
