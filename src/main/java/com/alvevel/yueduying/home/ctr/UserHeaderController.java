/*
 * Drives the home header: the avatar and nickname come from the current account, and a read-book
 * count comes from user statistics. Taps on the avatar or the name go to a listener supplied
 * through setHeadIconClick. The constructor registers with the default EventBus so MemberInfo2
 * events refresh the header, and onDestroy must be called to unregister it.
 */
package com.alvevel.yueduying.home.ctr;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.ui.TextViewUtil;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.service.model.MemberInfo2;
import com.alvevel.base.utils.GlideImageHelper;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.RefreshTokenTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHeaderController implements View.OnClickListener {

    private ImageView imgHead;
    private TextView tvName;
    private TextView tvReadNum;
    private Activity activity;

    private View.OnClickListener headIconClick;

    public UserHeaderController(Activity activity) {
        this.activity = activity;
        imgHead = activity.findViewById(R.id.imgHead);
        tvName = activity.findViewById(R.id.tvName);
        tvReadNum = activity.findViewById(R.id.tvReadNum);

        // Both views share this controller as their listener; onClick checks which view was
        // tapped.
        imgHead.setOnClickListener(this);
        tvName.setOnClickListener(this);

        initUserInfo();

        EventBus.getDefault().register(this);
    }

    public void initUserInfo() {
        GlideImageHelper.loadRoundHeadPic(activity, AccountImpl.instance().getAvatarUrl(), imgHead);
        tvName.setText(AccountImpl.instance().getNickName());
    }

    @Override
    public void onClick(View v) {
        // setHeadIconClick must have been called before the first tap, because the stored listener
        // is invoked without a null check.
        if (v == tvName || v == imgHead) {
            headIconClick.onClick(v);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    // Refreshes the account data, then redraws the avatar and nickname.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberInfo2 event) {
        AppServices.getAccount().updateAccountData(new RefreshTokenTask.RefreshTokenListener() {
            @Override
            public void onGetAuthFinished(boolean authResult, String authFailedReason) {
                // Runs whatever authResult is, so the header redraws from the stored account data
                // even when the refresh fails.
                initUserInfo();
            }
        });
    }

    public void setHeadIconClick(View.OnClickListener headIconClick) {
        this.headIconClick = headIconClick;
    }

    /**
     * Reveals the count and renders bookCount into fixed HTML text, so a count of 12 appears as a
     * coloured 12 inside the sentence.
     */
    public void updateUserData(GetUserStatisticsResponse response) {
        tvReadNum.setVisibility(View.VISIBLE);
        TextViewUtil.setHtmlText(tvReadNum, String.format("已读<font color='#FF5532'>%d</font>本", response.bookCount));
    }

}
