/*
 * Callback set for a dialog's positive and negative buttons, one-image background tap, close
 * image, dismissal and showing.
 */
package com.obvalia.utils.dialog;

public interface BYDialogCallBack {

    void onClickPositiveButtonListener();

    void onClickNegativeButtonListener();

    void onOneImgDialogBgClickListener();

    void onCloseImgClickListener();

    void onDialogDismissListener();

    void onDialogShowListener();

}
