/*
 * Observable ARouter service for checking achievements and playing their reward animations. check
 * runs one achievement test for a type and chapter and reports through a ResultCallback. The
 * getters expose state used by the animation, and the handleAchievementAnim overloads add title,
 * character type and market options.
 */
package com.alvevel.business.service.profile;

import callback.ResultCallback;

import android.app.Activity;

import com.alvevel.business.service.ObservableService;

/** 完成成就的服务 */
public interface IAchievementCheckService extends ObservableService {
    int getAnimType();

    boolean getIsTodaySign();

    boolean getGotoMarket();

    void clearAchievement();

    void handleAchievementAnim(Activity context);

    /**
     * @param loggedInMarket:登录状态下是否跳转market
     */
    void handleAchievementAnim(
            Activity context, String title, int characterType, boolean loggedInMarket);

    void handleAchievementAnim(Activity context, String title, int characterType);

    /**
     * 进行一次成就检查，试图检查是否有某个成就达成
     *
     * @param type 成就检查类型
     * @param chapterId 成就所关联的课程ID
     * @param inspector 成就检查回调
     */
    void check(int type, int chapterId, ResultCallback inspector);
}
