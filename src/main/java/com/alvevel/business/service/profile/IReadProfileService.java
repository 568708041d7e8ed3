/*
 * Observable ARouter service that gives profile values such as flower count and VIP status. It
 * also updates the profile, experience and VIP info from JSON objects, or refreshes the profile
 * with no argument.
 */
package com.alvevel.business.service.profile;

import com.alvevel.business.service.ObservableService;

import org.json.JSONObject;

/** 阅读本地用户资料，以及对阅读和读写用户资料同时观察的服务 */
public interface IReadProfileService extends ObservableService {

    /** 获取小红花数 */
    long getFlower();

    long getRemain();

    int getVipBizType();

    boolean isForeverVip();

    boolean isVip();

    /**
     * 更新用户 profile
     *
     * @param jsonObject 更新用户信息数据
     */
    void updateProfile(JSONObject jsonObject);

    void updateProfile();

    void updateExp(JSONObject jsonObject);

    void updateVipInfo(JSONObject jsonObject);
}
