/*
 * Holds one challenge record: its dates, status, progress, course ids and order id, plus a
 * ChallengeActivityConfig attached after construction. Only progress and that config can change
 * afterwards; no other field has a setter.
 */
package app.activity;

import java.util.List;

public class ChallengeRecord {
    private int application_target;
    /**
     * Stays null until setChallengeActvityConfig is called, and the getter returns it as it is.
     */
    private ChallengeActivityConfig challengeActvityConfig;
    private List<Long> course_ids;
    private long created_at;
    private long end_day;
    private long finish_day;
    private long id;
    /**
     * 优先级
     */
    private boolean priority;
    private int progress;
    private String sale_order_id;
    private int scene;
    private long start_day;
    private int status;
    private long updated_at;

    public int getApplication_target() {
        return application_target;
    }

    public ChallengeActivityConfig getChallengeActvityConfig() {
        return challengeActvityConfig;
    }

    /**
     * 获取课程ID列表
     *
     * @return 课程ID列表
     */
    public List<Long> getCourse_ids() {
        // Returns the stored list itself, so a caller that changes it changes this record.
        return course_ids;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getEnd_day() {
        return end_day;
    }

    public long getFinish_day() {
        return finish_day;
    }

    public long getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getSale_order_id() {
        return sale_order_id;
    }

    public int getScene() {
        return scene;
    }

    public long getStart_day() {
        return start_day;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public boolean isPriority() {
        return priority;
    }

    /**
     * The literal comes first, so a null sale_order_id gives false instead of throwing; only the
     * exact string "0" gives true.
     */
    public boolean isVirtualMedal() {
        return "0".equals(sale_order_id);
    }

    public void setChallengeActvityConfig(ChallengeActivityConfig challengeActivityConfig) {
        challengeActvityConfig = challengeActivityConfig;
    }

    /**
     * 设置活动进度
     *
     * @param progress 活动进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
