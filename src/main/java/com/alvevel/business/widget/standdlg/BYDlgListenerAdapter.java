/*
 * Implements every listener callback as an empty method, so a subclass overrides only the events
 * it needs; the manager's show methods take this type rather than the interface.
 */
package com.alvevel.business.widget.standdlg;

public abstract class BYDlgListenerAdapter implements BYDlgListener {
    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void positiveClick(BaseStandardDlg baseStandardDlg) {

    }

    @Override
    public void negativeClick(BaseStandardDlg baseStandardDlg) {

    }

    @Override
    public void closeImageClick(BaseStandardDlg baseStandardDlg) {

    }
}
