package com.obvalia.utils;

/**
 * Layout resource ids the dialogs use, from R.layout.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int by_dialog = R.layout.by_dialog;
}
