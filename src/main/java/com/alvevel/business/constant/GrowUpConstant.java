/*
 * Router path for the grow-up module's initialization entry.
 */
package com.alvevel.business.constant;

public class GrowUpConstant {
    public static final String GROWUP_INIT = "/growup/init";
}
