/*
 * Shows the signed-in account's avatar, nickname and user id, and binds that account to one
 * external device when the bind button is tapped. The device type and id arrive as intent extras
 * written by open() and are read in initViews, so the activity should be started through open().
 * postData sends both values to the bind endpoint. On success it swaps the account panel for the
 * success panel and retitles the screen; on failure it shows the server's error in a toast.
 */
package com.alvevel.yueduying.ui.mivaria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.viewhelper.TitleBarHelper;
import com.alvevel.business.server.ServerApi;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.ui.widget.XCProgressHUD;

import org.json.JSONObject;

public class MivaRiaBindActivity extends BasePortraitActivity implements View.OnClickListener{
    /**
     * Extra keys shared by open(), which writes them, and initViews, which reads them back.
     */
    public final static String ARG_DEVICE_ID = "ARG_DEVICE_ID";
    public final static String ARG_DEVICE_TYPE = "ARG_DEVICE_TYPE";

    private ConstraintLayout bindRoot;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvUid;
    private TextView tvBind;

    private ScrollView bindSuccRoot;
    private TextView tvDes;

    private TitleBarHelper titleBarHelper;

    private String deviceId;
    private int deviceType;

    /**
     * Builds the launch intent with both extras. The list screen in this package always passes
     * type 1 with the client id taken from a scanned code.
     */
    public static void open(Activity activity, int deviceType, String deviceId) {
        Intent intent = new Intent(activity, MivaRiaBindActivity.class);
        intent.putExtra(ARG_DEVICE_ID, deviceId);
        intent.putExtra(ARG_DEVICE_TYPE, deviceType);
        activity.startActivity(intent);
    }

    /**
     * The progress HUD shown here is dismissed by the listener on both the success and the failure
     * branch. deviceType and deviceId must already be set by initViews, which runs before any
     * click can reach this method.
     */
    private void postData() {
        XCProgressHUD.showProgressHUB(this);
        JSONObject params = new JSONObject();
        try {
            params.put("device_type", deviceType);
            params.put("device_id", deviceId);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        ServerApi.post(this, "/baseapi/base/account/thirdparty/device/bind", params, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                HttpEngine.Result result = httpTask.m_result;
                // Only a successful result changes the panels. A failure leaves the account panel
                // visible, so the user can tap bind again.
                if (result._succ) {
                    titleBarHelper.setTitle("绑定成功");
                    bindSuccRoot.setVisibility(View.VISIBLE);
                    bindRoot.setVisibility(View.GONE);
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
                XCProgressHUD.dismiss(MivaRiaBindActivity.this);
            }
        });
    }

    @Override
    public boolean canLandscape() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        // Pad and phone layouts must both provide every id looked up in getViews and initViews, or
        // findViewById returns null there.
        if (DeviceUtils.isPad(this)) {
            return R.layout.activity_third_auth_bind_pad;
        }
        return R.layout.activity_third_auth_bind;
    }

    @Override
    protected void getViews() {
        super.getViews();
        bindRoot = findViewById(R.id.bindRoot);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvUid = findViewById(R.id.tvUid);
        tvBind = findViewById(R.id.tvBind);
        bindSuccRoot = findViewById(R.id.bindSuccRoot);
        tvDes = findViewById(R.id.tvDes);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing type extra falls back to 0, and a missing id extra leaves deviceId null.
        deviceType = getIntent().getIntExtra(ARG_DEVICE_TYPE, 0);
        deviceId = getIntent().getStringExtra(ARG_DEVICE_ID);

        titleBarHelper = new TitleBarHelper(findViewById(R.id.titleBar));
        titleBarHelper.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHelper.setTitle("授权听力熊与书香乐园绑定");
        // Account details come from the AccountImpl singleton, so the user can see which account
        // will be bound before confirming.
        tvUid.setText("UID: " + AccountImpl.instance().getUserId());
        tvName.setText(AccountImpl.instance().getNickName());
        GlideImageHelper.loadRoundPic(this, AccountImpl.instance().getAvatarUrl(), ivAvatar);
    }


    @Override
    protected void registerListeners() {
        super.registerListeners();
        tvBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on tvBind, and this id check keeps any other view from
        // triggering a bind.
        if (v.getId() == R.id.tvBind) {
            postData();
        }
    }
}
