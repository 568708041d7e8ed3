package com.alvevel.business.util.platfrom;

/**
 * 平台内各应用不同的配置统一管理，需跟随版本迭代进行维护
 *
 * */
public interface IConfigService {

    /**
     * 隐藏第三方登录
     *
     * */
    boolean hideThirdLogin();

    /**
     * 禁止选择照片或从相册选择
     *
     * */
    boolean forbidUseAlbum();

    /**
     * 隐藏第三方分享
     *
     * */
    boolean forbidThirdShare();

    /**
     *
     * 隐藏第三方支付
     * */
    boolean forbidThirdPay();

    /**
     * 禁止老师端登录
     *
     * */
    boolean forbidTeacherLogin();

    /**
     * 需要适配
     *
     * */
    boolean needAdaptUI();
}
