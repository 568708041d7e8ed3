/*
 * Holds the configuration of one challenge activity, as read through its getters. The class has no
 * setters and no code in it assigns its fields. Each getter therefore returns whatever was placed
 * in the private field, or the Java default of 0 or null when nothing was.
 */
package com.alvevel.yueduying.ui.home.model;

public class ChallengeActvityConfig {
    private int id;                             // 活动ID
    private String name;                        // 活动名
    private int scene;                          // 签到场景
    private int scene_catetory;                 // 签到场景分类
    /**
     * Times are stored as long values; this class does no unit conversion and no ordering check
     * between start and end.
     */
    private long st;                            // 活动开始时间
    private long et;                            // 活动结束时间
    private long apply_st;                      // 报名开始时间
    private long apply_et;                      // 报名结束时间
    private long package_id;                    // 套餐ID
    private int replenishment_max_cnt;          // 最多可以补签的次数
    /**
     * The three strategy values are kept as plain strings; nothing here parses or checks them.
     */
    private String precheck_strategy;           // 前置签到策略
    private String clockin_finished_strategy;   // 签到完成策略
    private String scene_finished_strategy;     // 场景完成策略
    private int continue_day_cnt;               // 连续签到天数
    private long ct;                            // 创建时间
    private long ut;                            // 修改时间

    public int getScene() {
        return scene;
    }

    public String getName() {
        return name;
    }

    /**
     * Getter names keep the field spellings with underscores, including scene_catetory, so callers
     * must use these exact names.
     */
    public int getScene_catetory() {
        return scene_catetory;
    }

    public long getSt() {
        return st;
    }

    public long getEt() {
        return et;
    }

    public long getApply_st() {
        return apply_st;
    }

    public long getApply_et() {
        return apply_et;
    }

    public long getPackage_id() {
        return package_id;
    }

    public int getReplenishment_max_cnt() {
        return replenishment_max_cnt;
    }

    public String getPrecheck_strategy() {
        return precheck_strategy;
    }

    public String getClockin_finished_strategy() {
        return clockin_finished_strategy;
    }

    public String getScene_finished_strategy() {
        return scene_finished_strategy;
    }

    public int getContinue_day_cnt() {
        return continue_day_cnt;
    }

    public long getCt() {
        return ct;
    }

    public long getUt() {
        return ut;
    }

    public int getId() {
        return id;
    }
}
