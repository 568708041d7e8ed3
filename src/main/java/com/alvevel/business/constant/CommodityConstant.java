/*
 * Router paths for the commodity module's action config and initialization.
 */
package com.alvevel.business.constant;

public class CommodityConstant {
    public static final String COMMODITY_ACTION_CONFIG = "/commodity/config/action";
    public static final String COMMODITY_INIT = "/commodity/init";
}
