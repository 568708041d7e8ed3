package app.activity;

/**
 * Field names match the JSON keys directly, so renaming a field changes what Gson or similar
 * binding reads; absent keys stay 0 or null.
 */
public class ChallengeActivityConfig {
    private long apply_et;
    private long apply_st;
    private String clockin_finished_strategy;
    private int continue_day_cnt;
    private long ct;
    private long et;
    private int id;
    private String name;
    private long package_id;
    private String precheck_strategy;
    private int replenishment_max_cnt;
    private int scene;
    /**
     * The spelling "catetory" must match the payload key; correcting it alone would stop the value
     * from binding.
     */
    private int scene_catetory;
    private String scene_finished_strategy;
    private long st;
    private long ut;

    /**
     * 获取活动报名截止时间
     *
     * @return 报名截止时间
     */
    public long getApply_et() {
        return apply_et;
    }

    /**
     * 获取活动报名开始时间
     *
     * @return 报名开始时间
     */
    public long getApply_st() {
        return apply_st;
    }

    /**
     * 获取打卡完成策略
     *
     * @return 打卡完成策略
     */
    public String getClockin_finished_strategy() {
        return clockin_finished_strategy;
    }

    /**
     * 获取连续天数
     *
     * @return 连续天数
     */
    public int getContinue_day_cnt() {
        return continue_day_cnt;
    }

    /**
     * 获取活动创建时间
     *
     * @return 活动创建时间
     */
    public long getCt() {
        return ct;
    }

    /**
     * 获取活动结束时间
     *
     * @return 活动结束时间
     */
    public long getEt() {
        return et;
    }

    /**
     * 获取活动ID
     *
     * @return 活动ID
     */
    public int getId() {
        return id;
    }

    /**
     * 获取活动名称
     *
     * @return 活动名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取课程包ID
     *
     * @return 课程包ID
     */
    public long getPackage_id() {
        return package_id;
    }

    /**
     * 获取前置检查策略
     *
     * @return 前置检查策略
     */
    public String getPrecheck_strategy() {
        return precheck_strategy;
    }

    /**
     * 获取最大补签次数
     *
     * @return 最大补签次数
     */
    public int getReplenishment_max_cnt() {
        return replenishment_max_cnt;
    }

    /**
     * 获取场景ID
     *
     * @return 场景ID
     */
    public int getScene() {
        return scene;
    }

    /**
     * 获取场景类目ID
     *
     * @return 场景类目ID
     */
    public int getScene_catetory() {
        return scene_catetory;
    }

    /**
     * 获取场景完成策略
     *
     * @return 场景完成策略
     */
    public String getScene_finished_strategy() {
        return scene_finished_strategy;
    }

    /**
     * 获取活动开始时间
     *
     * @return 活动开始时间
     */
    public long getSt() {
        return st;
    }

    /**
     * 获取活动更新时间
     *
     * @return 活动更新时间
     */
    public long getUt() {
        return ut;
    }
}
