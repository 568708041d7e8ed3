/*
 * One pending request in DialogsManager's per-activity queue: the dialog, its model, the fragment
 * manager that shows it, its listener adapter and the owning activity name.
 */
package com.alvevel.business.widget.standdlg;

import androidx.fragment.app.FragmentManager;

public class DialogQueueItem {

    public BaseDialog mByBaseDialog;
    public BYDialogBaseModel mModel;
    public FragmentManager mManager;
    public DialogAdapter mAdapter;
    private String mActivityName;

    public DialogQueueItem() {

    }

    /**
     * Lazily replaces a null name with "" and keeps it, so the name is never null; it is used as a
     * ConcurrentHashMap key, and such maps reject null keys.
     */
    public String getActivityName() {
        if (mActivityName == null) {
            mActivityName = "";
        }

        return mActivityName;
    }

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }
}
