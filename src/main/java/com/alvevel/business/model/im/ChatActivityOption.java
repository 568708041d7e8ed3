/*
 * Holds the options a caller sets before opening a chat screen: the target object given to the
 * constructor, whether history is shown (true unless hideHistory is called), whether confirmation
 * is needed (false unless enableConfirm is called), optional share content, a log parameter and
 * the index of the first fragment to show.
 */
package com.alvevel.business.model.im;

import com.alvevel.business.share.PalFishShareContent;
import com.obvalia.log.Param;

public class ChatActivityOption {
    private boolean showHistory = true;
    private boolean needConfirm = false;
    private Object mObject;
    private PalFishShareContent mContent = null;
    private Param openParam;
    private int mFirstFragmentIndex = 0;

    public ChatActivityOption(Object object) {
        mObject = object;
    }

    public int getFirstFragmentIndex() {
        return mFirstFragmentIndex;
    }

    public void setFirstFragmentIndex(int index) {
        mFirstFragmentIndex = index;
    }

    /**
     * This is a one-way switch: nothing in this class sets showHistory back to true once it runs.
     */
    public void hideHistory() {
        showHistory = false;
    }

    public void enableConfirm() {
        needConfirm = true;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public Object getObject() {
        return mObject;
    }

    public PalFishShareContent getShareContent() {
        return mContent;
    }

    public void setShareContent(PalFishShareContent content) {
        mContent = content;
    }

    public void setOpenParam(Param param) {
        openParam = param;
    }

    public Param getOpenParam() {
        return openParam;
    }
}
