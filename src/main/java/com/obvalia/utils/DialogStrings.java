package com.obvalia.utils;

/**
 * String resource ids of the dialog buttons, from R.string.
 */
public final class DialogStrings {

    private DialogStrings() {
    }

    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
}
