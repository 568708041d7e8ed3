package com.alvevel.base.utils;

/**
 * User actions reported to the server through UploadUtils.uploadUserEvent (the "event_type" field).
 */
public enum UserEvent {
    OPEN_APP(1),
    CLICK_MY_COURSE(2),
    CLICK_START_LEARNING(3),
    CLICK_TINA_GPT(4);

    private final int value;

    UserEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
