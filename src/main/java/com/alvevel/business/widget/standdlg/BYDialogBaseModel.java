/*
 * Serializable holder for options shared by every dialog model: back-key and outside-touch
 * cancelling, a blurred background and status bar, an immediate-show flag and the owning
 * activity's name. DialogsManager puts it into a dialog's fragment arguments, so subclasses must
 * keep their fields serializable.
 */
package com.alvevel.business.widget.standdlg;

import java.io.Serializable;

/**
 * 弹窗基础model
 */
public class BYDialogBaseModel implements Serializable {
    public boolean mIsCancelableBack = true;
    public boolean mIsCancelOutside = true;
    public boolean mIsNeedBlueBack = true;
    public boolean mIsBlurredStatusBar = true;
    /**
     * Defaults to false; DialogsManager sets it to true on the caller's own model object when it
     * shows a dialog without queueing.
     */
    public boolean mIsShowImmediately = false;


    /**
     * Stays null unless setCurrentActivityName is called.
     */
    private String mCurrentActivityName;


    public String getmCurrentActivityName() {
        return mCurrentActivityName;
    }


    public void setCurrentActivityName(String mCurrentActivityName) {
        this.mCurrentActivityName = mCurrentActivityName;
    }


    public void setmIsBlurredStatusBar(boolean mIsBlurredStatusBar) {
        this.mIsBlurredStatusBar = mIsBlurredStatusBar;
    }

    public void setmIsCancelOutside(boolean mIsCancelOutside) {
        this.mIsCancelOutside = mIsCancelOutside;
    }

    public void setmIsCancelableBack(boolean mIsCancelableBack) {
        this.mIsCancelableBack = mIsCancelableBack;
    }

    public void setmIsNeedBlueBack(boolean mIsNeedBlueBack) {
        this.mIsNeedBlueBack = mIsNeedBlueBack;
    }
}
