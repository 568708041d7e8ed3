package com.alvevel.business.service.profile;

import callback.ResultCallback;

import com.alvevel.business.service.ObservableService;

/** 读写粉丝变化的服务 */
public interface IFollowService extends ObservableService {

    /**
     * 关注指定用户
     *
     * @param uid 用户id
     * @param callback 结果回调
     */
    void follow(long uid, ResultCallback callback);

    /**
     * 取消关注指定用户
     *
     * @param uid 用户id
     * @param callback 结果回调
     */
    void unFollow(long uid, ResultCallback callback);

    /**
     * 关注指定用户
     *
     * @param isFollow true表示关注,false取消关注
     * @param uid 用户id
     * @param callback 结果回调
     */
    void followAction(boolean isFollow, long uid, ResultCallback callback);

    /**
     * 查询指定用户的关注状态，优先从本地缓存获取，若无缓存则从服务器加载
     *
     * @param uid 用户id
     * @param callback 用户关注状态回调
     */
    void queryFollowStateLocally(long uid, ResultCallback callback);
}
