/*
 * Route path and argument key strings for the chat screen and the group application screen, so
 * callers and targets use identical values.
 */
package com.alvevel.business.constant;

public class ImConstant {
    public static final String CHAT_ACTIVITY_PATH = "/im/chat";
    public static final String CAHT_ACTIVITY_PARM_CHAT_INFO = "chat_info";
    public static final String CHAT_ACTIVITY_PRAM_SHARE_CONTENT = "content";

    public static final String GROUP_APPLY_PATH = "/im/group/apply";
    public static final String GROUP_APPLY_PARAM_DIALOG_ID = "dialog_id";
}
