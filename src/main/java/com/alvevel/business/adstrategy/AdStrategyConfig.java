/*
 * Shared constants for fetching the ad strategy: a retry ceiling, a charset name, a request path,
 * and a helper that converts seconds to milliseconds.
 */
package com.alvevel.business.adstrategy;

public abstract class AdStrategyConfig {

    public final static int AD_STRATEGY_MOST_RETRY_COUNT = 5;

    /**
     * Multiplies by 1000, so 5 seconds gives 5000 milliseconds.
     */
    public final static long adStrategySToMS(long s) {
        return s * 1000;
    }

    public static final String AD_STRATEGY_UTF8 = "UTF-8";
    public final static String AD_STRATEGY_REQUEST_URL = "/ugc/picturebook/ad/strategy/get";

}
