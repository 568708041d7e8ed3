package com.alvevel.business.constant;

/**
 * 公共服务 ： system/xxxx
 */

public class ServiceConstant {

    /**
     *       // 5              读书免费
     *       // 4              os--doyo 合并登录绑定
     *       // 3              ==2 订阅专项
     *       // 2              订阅大课
     *       // 1              r 课程单售
     */
    public final static String APP_CAPABILITY = "/app/capability";

    /**
     * 服务端配置：服务端配置读取
     * @see AppServerConfig
     */
    public static final String APP_PICTURE_BOOK_CONFIG = "/app/picturebook/config";

    /**
     * 服务端配置：客户端配置读取
     */

    public static final String CHANNEL_CONFIG = "/app/channel/config";
    /**
     * 获取baseurl
     */
    public final static String HARD_CODE_BASE_URL = "/app/hardcode/baseurl";


    /**
     * 分享服务端配置 @see AppServerConfig 配合ShareMode
     */
    public static final String SHARE_CONFIG = "/app/share/config";
}
