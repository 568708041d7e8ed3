/*
 * ARouter provider contract for showing the guest login dialog on a FragmentActivity, with
 * outcomes reported through OnAction. The tab-page variant also takes a tab click handler.
 */
package com.alvevel.business.guest.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alvevel.business.guest.OnAction;
import com.alvevel.business.guest.OnMockTabClick;

public interface IGuestLoginService extends IProvider {
    void showGuestDialog(FragmentActivity activity, boolean cancelable, OnAction onAction);

    void clear();

    void showGuestDialogAtTabPage(FragmentActivity activity, boolean cancelable, OnAction onAction, OnMockTabClick onMockTabClick);
}
