/*
 * Entry screen a customer sees before reaching HomeActivity. It shows the account avatar and
 * nickname, opens the user-info page or the free-lecture web page on click, and logs in with the
 * auth code carried by CustomLogin bus events. Four flags coordinate the move to HomeActivity: the
 * login callback navigates only while the screen counts as resumed, and otherwise onResume does it
 * on the next return. A one-minute delayed course pre-check and the EventBus registration start in
 * initViews and end in onDestroy.
 */
package com.alvevel.yueduying.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.manager.WebManager;
import com.alvevel.base.utils.BuriedPointReporter;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.HandlerTaskScheduler;
import com.alvevel.base.utils.UpLoadDeviceInfoManager;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountManager;
import com.obvalia.data.EventReporter;
import com.obvalia.data.Util;
import com.obvalia.utils.helper.OaidHelper;
import cn.cydevex.ui.widget.XCProgressHUD;
import com.obvalia.utils.DeviceUtils;
import com.alvevel.yueduying.event.CustomLogin;
import com.alvevel.yueduying.helper.SchemaHelper;
import callback.VoidCallback;
import kotlin.Unit;
import com.obvalia.account.callback.AccountTaskCallbackExpanded;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CusHomeActivity extends BaseLandActivity implements View.OnClickListener {

    /**
     * Used both as the analytics event id and as the key of the delayed task, so the schedule and
     * every releaseHandler call must keep the same value.
     */
    private static final String UM_TAG = "auto_get_coures";

    private ImageView iv;
    private ImageView ivAvatar;
    private TextView tvName;

    /**
     * Written by the login callback and read in onResume, which opens HomeActivity when it is
     * true.
     */
    private boolean loginSuc = false;

    /**
     * Set when onResume has already opened HomeActivity, so a later login callback does not open
     * it a second time.
     */
    private boolean hasGoToHome = false;

    /**
     * True once the screen has resumed. It is cleared when the lecture button opens a web page
     * over this screen.
     */
    private boolean onResume = false;

    /**
     * Makes the first resume skip checkCourse, because initViews has just scheduled the delayed
     * pre-check.
     */
    private boolean isFirstTime = true;

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_home_cus_pad;
        } else {
            return R.layout.activity_home_cus;
        }
    }


    @Override
    protected void getViews() {
        super.getViews();
        iv = findViewById(R.id.iv);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        // All three views share this listener, and onClick tells them apart by reference.
        ivAvatar.setOnClickListener(this);
        tvName.setOnClickListener(this);
        iv.setOnClickListener(this);

        //上传用户信息
        UpLoadDeviceInfoManager.getInstance(getApplicationContext()).reportInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        //路由跳转
        SchemaHelper.handleRoute(this, getIntent());

        // Runs after 60 * 1000 = 60000 ms, scheduled under UM_TAG. That tag is released when the
        // screen navigates home and when it is destroyed.
        HandlerTaskScheduler.INSTANCE.postDelayRunnable(new VoidCallback() {
            @Override
            public Unit invoke() {
                EventReporter.reportEvent(UM_TAG, "超过60s自动获取订单");
                AutoGetCourseHelper.getInstance().preCheck(CusHomeActivity.this, false);
                return null;
            }
        }, 60 * 1000, UM_TAG);
    }

    @Override
    public void onClick(View v) {
        // Logged-in users get the user-info page. A guest tapping the avatar or name just closes
        // this screen.
        if (v == tvName || v == ivAvatar) {
            if (!AccountManager.instance().isGuest()) {
                BuriedPointReporter.INSTANCE.clickAvatarButton();
                WebManager.INSTANCE.openWeb(this, WebManager.INSTANCE.getUSE_INFO_URL());
            } else {
                finish();
            }

        } else if (v == iv) {
            //领课按钮点击
            onResume = false;
            // A login that finishes while the lecture page is open now only records loginSuc, and
            // navigation waits for onResume.
            hasGoToHome = false;
            XCProgressHUD.showProgressHUB(this);
            OaidHelper.getDeviceIds(this, new OaidHelper.IdsListener() {
                @Override
                public void onIdsAvalid(String oaid) {
                    // runOnUiThread keeps the web launch and the HUD dismissal on the main thread,
                    // whichever thread delivers the ids.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty ids are left out. For example, oaid "a" and imei "b" give
                            // "&oaid=a&imei=b", while an empty oaid with imei "b" gives "&imei=b".
                            // The result is appended after the channel utm source.
                            String params = TextUtils.isEmpty(oaid) ? "" : "&oaid=" + oaid;
                            String imei = DeviceUtils.getPhoneDeviceID(v.getContext());
                            params = TextUtils.isEmpty(imei) ? params : params + "&imei=" + imei;
                            WebManager.INSTANCE.openPortraitWeb(mCurActivity, WebManager.INSTANCE.getCUSTOMER_GET_FREE_LECTURE_URL() + AutoGetCourseHelper.getutm_sourceByChannel4H5() + params);
                            XCProgressHUD.dismiss(CusHomeActivity.this);
                        }
                    });
                }
            });
            // Reported at click time, before the device ids arrive.
            EventReporter.reportBuriedLog(v.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "app领课页面_App领课页面-领课按钮点击"), "25.2_A3460468_page.2_Default_area.2_A3370513_ele");
        }
    }

    /**
     * Delivered on the main thread, so the login callback flow starts from UI-thread state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerLogin(CustomLogin event) {
        final String authCode = event.getAuthCode();
        if (!TextUtils.isEmpty(authCode)) {
            com.alvevel.base.manager.AccountManager.INSTANCE.authCodeLogin(authCode, new AccountTaskCallbackExpanded() {
                @Override
                public void onTaskFinished(boolean b, int i, String s, JSONObject jsonObject) {
                    loginSuc = b;
                    // If the login finishes while the screen is not resumed, only loginSuc is
                    // recorded and onResume performs the navigation later. The navigation runs
                    // only when b is true.
                    if (CusHomeActivity.this.onResume && b){
                        // Guards against opening a second HomeActivity when onResume already did.
                        if (!hasGoToHome){
                            HomeActivity.open(CusHomeActivity.this);
                            HandlerTaskScheduler.INSTANCE.releaseHandler(UM_TAG);
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerTaskScheduler.INSTANCE.releaseHandler(UM_TAG);
        // Matches the register call in initViews, so the destroyed activity gets no more
        // CustomLogin events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventReporter.reportBuriedLog(this, false, 1, Util.getJsonString("third_party_analytics_name", "app领课页面_App领课页面曝光"), "25.2_A3460468_page.2_Default_area.2_A3370512_ele");
        onResume = true;
        // A login that succeeded while the screen was not resumed is finished here. The return
        // skips the avatar, name and course refresh because the screen is closing.
        if (loginSuc){
            HomeActivity.open(this);
            HandlerTaskScheduler.INSTANCE.releaseHandler(UM_TAG);
            hasGoToHome = true;
            finish();
            return;
        }

        if (!TextUtils.isEmpty(AccountManager.instance().getAvatarUrl())) {
            GlideImageHelper.loadRoundHeadPic(this, AccountManager.instance().getAvatarUrl(), ivAvatar);
        }

        if (!TextUtils.isEmpty(AccountManager.instance().getNickName())) {
            tvName.setText(AccountManager.instance().getNickName());
        }

        if (!isFirstTime){
            // Later resumes, such as coming back from the lecture web page, check the course again
            // with true.
            AutoGetCourseHelper.getInstance().checkCourse(this, true, UM_TAG);
        }

        isFirstTime = false;

    }


}
