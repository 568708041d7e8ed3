/*
 * Describes one challenge entry for the user and links to its ChallengeActvityConfig. Most fields
 * are read-only. Only progress and the config reference have setters, so they are the only values
 * this class lets other code change.
 */
package com.alvevel.yueduying.ui.home.model;

import java.util.List;

public class ChallengeActvityInfo {
    private long id;
    private int scene;
    private long start_day;
    private long end_day;
    private int application_target;
    private int status;
    private long created_at;
    private long updated_at;
    /**
     * getCourse_ids returns this list object itself, so changes a caller makes to it show through
     * in this object.
     */
    private List<Long> course_ids;              // 课程id列表
    private String sale_order_id;               // 勋章购买sale_order_id，"0"为虚拟勋章
    private long finish_day;                    // 勋章完成时间
    private boolean priority;                   // true则当前勋章优先使用
    private ChallengeActvityConfig challengeActvityConfig;

    /**
     * setProgress stores any int as given, with no range check.
     */
    private int progress; // 进度百分比

    public long getId() {
        return id;
    }

    public int getScene() {
        return scene;
    }

    public long getStart_day() {
        return start_day;
    }

    public long getEnd_day() {
        return end_day;
    }

    public int getApplication_target() {
        return application_target;
    }

    public int getStatus() {
        return status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public List<Long> getCourse_ids() {
        return course_ids;
    }

    public String getSale_order_id() {
        return sale_order_id;
    }

    public long getFinish_day() {
        return finish_day;
    }

    public boolean isPriority() {
        return priority;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ChallengeActvityConfig getChallengeActvityConfig() {
        return challengeActvityConfig;
    }

    public void setChallengeActvityConfig(ChallengeActvityConfig challengeActvityConfig) {
        this.challengeActvityConfig = challengeActvityConfig;
    }

    /**
     * True only when sale_order_id equals the string "0"; a null id, or another value such as
     * "00", gives false.
     */
    public boolean isVirtualMedal() {
        if ("0".equals(sale_order_id)) {
            return true;
        }
        return false;
    }
}
