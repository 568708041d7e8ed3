/*
 * Router path for the cartoon module's initialization entry.
 */
package com.alvevel.business.constant;

public class CartoonConstant {
    public static final String CARTOON_INIT = "/cartoon/init";
}
