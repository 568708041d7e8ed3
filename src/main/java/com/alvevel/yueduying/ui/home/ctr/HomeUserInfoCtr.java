/*
 * Drives the home-screen user header: avatar, nickname and a read-book count. The constructor
 * binds the views from the host activity, fills them and registers with EventBus. Account-update
 * events refresh the account and then redraw the header. Clicks on the avatar or name go to a
 * listener that the caller supplies. Callers must call onDestroy to unregister from EventBus.
 */
package com.alvevel.yueduying.ui.home.ctr;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.cydevex.ui.TextViewUtil;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.yueduying.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.RefreshTokenTask;
import events.AccountUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeUserInfoCtr implements View.OnClickListener {

    private TextView tvName;
    private ImageView imgHead;

    private TextView tvReadNum;

    private Activity activity;

    private View.OnClickListener headIconClick;

    public HomeUserInfoCtr(Activity host) {
        this.activity = host;

        imgHead = host.findViewById(R.id.imgHead);
        tvName = host.findViewById(R.id.tvName);

        tvReadNum = host.findViewById(R.id.tvReadNum);

        imgHead.setOnClickListener(this);
        tvName.setOnClickListener(this);

        initUserInfo();

        // Registration holds a reference to this object and so to the activity until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

    }

    public void initUserInfo() {
        GlideImageHelper.loadRoundHeadPic(activity, AccountImpl.instance().getAvatarUrl(),
                imgHead);

        tvName.setText(AccountImpl.instance().getNickName());
        updateUserData();
    }

    @Override
    public void onClick(View v) {
        if (v == tvName || v == imgHead) {
            // Invoked without a null check, so setHeadIconClick must be called before the user can
            // tap the avatar or name.
            headIconClick.onClick(v);
            return;
        }

    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }


    public void setHeadIconClick(View.OnClickListener headIconClick) {
        this.headIconClick = headIconClick;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpdateEvent accountUpdateEvent) {
        // The header is redrawn whether or not the refresh succeeded, so a failed refresh still
        // shows the cached account values.
        AppServices.getAccount().updateAccountData(new RefreshTokenTask.RefreshTokenListener() {
            @Override
            public void onGetAuthFinished(boolean isAuthSuccess, String errMsg) {
                initUserInfo();
            }
        });
    }

    public void updateUserData() {
        tvName.setText(AccountImpl.instance().getNickName());
        // The read-count view changes only on success; a failure just runs the default handling
        // and leaves it as it was.
        CampServer.INSTANCE.getUserStatistics(new HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>() {
            @Override
            public void onFailure(Integer integer, String message, Throwable t) {
                super.onFailure(integer, message, t);
            }

            @Override
            public void onResponse(@NonNull GetUserStatisticsResponse response) {
                super.onResponse(response);
                updateUserData(response);
            }
        });

    }

    public void updateUserData(@NonNull GetUserStatisticsResponse response) {
        tvReadNum.setVisibility(View.VISIBLE);
        // Shows the count highlighted inside the fixed text; for example, bookCount 12 produces
        // "已读" followed by a colored 12 and then "本".
        TextViewUtil.setHtmlText(tvReadNum, String.format("已读<font color='#FF5532'>%d</font>本", response.bookCount));
    }
}
