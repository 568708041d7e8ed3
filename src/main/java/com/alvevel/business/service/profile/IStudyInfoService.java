package com.alvevel.business.service.profile;

import callback.ResultCallback;

import com.alvevel.business.service.ObservableService;

/** 读写学习信息变化的服务 */
public interface IStudyInfoService extends ObservableService {

    /**
     * 获取累计学习天数
     *
     * @param uid 用户id
     * @return 有则直接返回本地已查询到的数据，若无则返回 0
     */
    long getDayCount(long uid);

    /**
     * 根据用户id和回调，从服务器查询学习信息，近做一次网络数据请求
     *
     * @param uid 用户id
     * @param callback 数据请求回调
     */
    void queryStudyInfo(long uid, ResultCallback callback);
}
