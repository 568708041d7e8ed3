/*
 * Callbacks a standard dialog fires when it shows, when it is dismissed, and on positive, negative
 * and close-image clicks.
 */
package com.alvevel.business.widget.standdlg;

public interface BYDlgListener {
    void onDialogShow();
    void onDialogDismiss();
    void positiveClick(BaseStandardDlg baseStandardDlg);
    void negativeClick(BaseStandardDlg baseStandardDlg);
    void closeImageClick(BaseStandardDlg baseStandardDlg);
}
