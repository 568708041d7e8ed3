/*
 * Holds one pending show request (the dialog, the fragment manager to show it in, its model and
 * listener) plus the activity class name used as its queue key.
 */
package com.alvevel.business.widget.standdlg;

import androidx.fragment.app.FragmentManager;

public class BYStandardDialogWrapper {

    public BaseStandardDlg mByBaseDialog;
    public FragmentManager mManager;
    public BYDialogBaseModel mModel;
    public BYDlgListenerAdapter mAdapter;

    //activity name  记录从哪个activity里面进来的
    private String mActivityName;

    public String getActivityName() {
        // Never returns null; an unset name reads as empty, the same key currentDismiss and
        // currentDestroy use for a null name.
        if(mActivityName == null) {
            mActivityName = "";
        }
        return mActivityName;
    }

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }
}
