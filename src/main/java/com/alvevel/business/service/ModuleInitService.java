package com.alvevel.business.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 初始化模块服务类
 *
 **/
public interface ModuleInitService extends IProvider {

    /**
     * 初始化
     */
    void init();

    /**
     * 登录后初始化
     */
    void loginInit();
}
