/*
 * Router path for the message module's initialization entry.
 */
package com.alvevel.business.constant;

public class MessageConstant {
    public static final String MESSAGE_INIT = "/message/init";
}
