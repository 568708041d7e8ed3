/*
 * Implements every DialogListener callback as a no-op, so callers subclass it and override only
 * the events they need. DialogsManager accepts listeners in this form.
 */
package com.alvevel.business.widget.standdlg;

public abstract class DialogAdapter implements DialogListener {

    @Override
    public void positiveClick(BaseDialog baseDialog) {

    }

    @Override
    public void negativeClick(BaseDialog baseDialog) {

    }

    @Override
    public void closeImageClick(BaseDialog baseDialog) {

    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }
}
