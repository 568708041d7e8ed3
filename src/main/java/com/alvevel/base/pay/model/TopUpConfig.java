/*
 * A top-up option pairing an amount with a coin reward, built by constructor or filled from JSON.
 */
package com.alvevel.base.pay.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 充值配置项
 */

public class TopUpConfig implements Serializable {

    private int mAmount;//价格
    private int mReward;//金币数量

    public TopUpConfig(int amount, int reward) {
        mAmount = amount;
        mReward = reward;
    }

    /**
     * 从json中解析
     */
    public TopUpConfig parse(JSONObject jContent) {

        mAmount = jContent.optInt("amount"); // 分
        mReward = jContent.optInt("reward"); // 金币

        return this;
    }

    /**
     * 充值兑换的金额（元）
     */
    public int amount() {
        // Integer division drops the remainder, for example 1999 becomes 19.
        return mAmount / 100;
    }

    /**
     * 充值兑换的金币数量
     */
    public int reward() {
        // The stored reward is divided by 100 as well, so 550 gives 5.
        return mReward / 100;
    }
}
