/*
 * Callbacks a dialog sends for its positive, negative and close-icon clicks, and for being shown
 * and dismissed.
 */
package com.alvevel.business.widget.standdlg;

public interface DialogListener {
    void positiveClick(BaseDialog baseDialog);

    void negativeClick(BaseDialog baseDialog);

    void closeImageClick(BaseDialog baseDialog);

    void onDialogShow();

    void onDialogDismiss();
}
