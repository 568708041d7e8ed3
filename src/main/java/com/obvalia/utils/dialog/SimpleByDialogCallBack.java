/*
 * No-op BYDialogCallBack: each overridden callback has an empty body, so a subclass overrides only
 * the events it needs.
 */
package com.obvalia.utils.dialog;

public class SimpleByDialogCallBack implements BYDialogCallBack {
    @Override
    public void onClickNegativeButtonListener() {

    }

    @Override
    public void onClickPositiveButtonListener() {

    }

    @Override
    public void onDialogDismissListener() {

    }

    @Override
    public void onDialogShowListener() {

    }

    @Override
    public void onCloseImgClickListener() {

    }

    @Override
    public void onOneImgDialogBgClickListener() {

    }
}
