/*
 * Lists the account's bound third-party devices and lets the user unbind one or add one by
 * scanning a QR code. postData loads the list and appends an unbound placeholder entry whenever
 * fewer than three entries result. Tapping a bound entry opens a confirmation dialog that leads to
 * unbind, which reloads the list on success. Tapping the placeholder asks for camera permission
 * and starts a scan; the scanned text is fetched in bearRequest, and its client id opens the bind
 * screen. bindRefresh then makes onResume reload the list once. Callers always show the progress
 * HUD before postData, and postData's listener always dismisses it.
 */
package com.alvevel.yueduying.ui.mivaria;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.viewhelper.ConfirmDialogHelper;
import com.alvevel.base.viewhelper.TitleBarHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.mivaria.model.ThirdDeviceInfo;
import com.alvevel.yueduying.utils.QrScanHelper;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpGetTask;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.permission.PermissionTipsBase;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.ui.widget.XCProgressHUD;
import com.alvevel.yueduying.ui.mivaria.adapter.MivaRiaListItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 第三方平台设备绑定列表
 */
public class MivaRiaListActivity extends BasePortraitActivity {
    private TitleBarHelper titleBarHelper;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter recyclerAdapter;
    private ConfirmDialogHelper unbindDlg;
    /**
     * Created in initViews before the first load. Every list item shares this one listener and
     * identifies its device through the clicked view's tag, which must hold a ThirdDeviceInfo.
     */
    private View.OnClickListener itemClick;
    private static final int SCAN_BEAR_REQUEST_CODE = 100;
    /**
     * Set once the bind screen has been opened from a scan; onResume consumes it so the list
     * reloads exactly once on return.
     */
    private boolean bindRefresh;

    /**
     * The scanned text is used directly as the URL of a GET request. A transport failure only
     * dismisses the HUD and shows no message.
     */
    private void bearRequest(String bearQrCode) {

        HttpTask httpTask = new HttpGetTask(bearQrCode, false, HttpEngine.getInstance(), new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                try {
                    if (httpTask.m_result._succ) {
                        JSONObject jsonObject = new JSONObject(httpTask.m_result._respondStr);
                        // optString turns a numeric rc into text, so a response carrying rc as the
                        // number 0 matches "0" just as the string does.
                        if (TextUtils.equals(jsonObject.optString("rc"), "0")) {
                            // If "data" is absent, optJSONObject returns null and the NPE lands in
                            // the catch below, so nothing opens.
                            String clientId = jsonObject.optJSONObject("data").optString("clientId");
                            MivaRiaBindActivity.open(MivaRiaListActivity.this, 1, clientId);
                            bindRefresh = true;
                        } else {
                            ToastUtil.showLENGTH_SHORT(jsonObject.optString("err"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Running the dismiss in finally keeps the HUD from staying up when parsing
                    // throws.
                    XCProgressHUD.dismiss(MivaRiaListActivity.this);
                }
            }
        });
        // The device's default agent string is kept, and the app identity is appended after a
        // semicolon. For example, version 1.2.0 on release 13 ends the header with
        // "/1.2.0(Android13)", since no space is inserted before the release.
        httpTask.addHeader("User-Agent", System.getProperty("http.agent") + ";" + createBearUserAgent());
        httpTask.execute();
        XCProgressHUD.showProgressHUB(this);
    }

    private String createBearUserAgent() {
        return "com.palfish.reading.camp/" + CommonUtils2.getAppVersionName(ContextHolder2.getContext()) + "(Android" + Build.VERSION.RELEASE + ")";
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, MivaRiaListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * No parameters are sent. The list is rebuilt from scratch on every call and replaces the
     * adapter's contents, so any reload fully reflects the server state.
     */
    private void postData() {
        ServerApi.post(this, "/baseapi/base/account/thirdparty/device/list", null, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                List<RecyclerDataAdapter> items = new ArrayList<>();
                HttpEngine.Result result = httpTask.m_result;
                if (result._succ) {
                    JSONObject ent = result._data.optJSONObject("ent");
                    JSONArray jsonArray = ent.optJSONArray("device_items");
                    // A missing device_items array counts as empty instead of throwing.
                    int len = jsonArray != null ? jsonArray.length() : 0;
                    if (len > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < len; i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            ThirdDeviceInfo listeningBearDevice = gson.fromJson(object.toString(), ThirdDeviceInfo.class);
                            // Everything returned by the list call is treated as bound; this flag
                            // is what routes a click to the unbind dialog.
                            listeningBearDevice.setBind(true);
                            items.add(new MivaRiaListItemAdapter(listeningBearDevice, itemClick));
                        }
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
                // Two bound devices give three rows, the last being the add entry, while three or
                // more give none. A failed request still shows the single add entry.
                if (items.size() < 3) {
                    ThirdDeviceInfo listeningBearDevice = new ThirdDeviceInfo();
                    listeningBearDevice.setBind(false);
                    listeningBearDevice.setDevice_type(1);
                    items.add(new MivaRiaListItemAdapter(listeningBearDevice, itemClick));
                }
                recyclerAdapter.setDataList(items, true);
                XCProgressHUD.dismiss(MivaRiaListActivity.this);
            }
        });
    }

    /**
     * Sends the tapped device's type and id to the unbind endpoint. If building the parameters
     * throws, the request still goes out with whatever was already put.
     */
    private void unbind(ThirdDeviceInfo deviceInfo) {
        XCProgressHUD.showProgressHUB(this);
        JSONObject params = new JSONObject();
        try {
            int deviceType = deviceInfo.getDevice_type();
            // Only type 3 carries the extra device_key field.
            if (deviceType == 3) {
                params.put("device_key", "listeneer");
            }
            params.put("device_type", deviceType);
            params.put("device_id", deviceInfo.getDevice_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/baseapi/base/account/thirdparty/device/unbind", params, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                HttpEngine.Result result = httpTask.m_result;
                if (result._succ) {
                    titleBarHelper.setTitle("解绑成功");
                    unbindDlg.show(false);
                    // the list reload dismisses the progress HUD when it finishes
                    postData();
                    return;
                }
                // On failure the confirmation dialog is not hidden, so the user can confirm again
                // or leave it.
                ToastUtil.showLENGTH_SHORT(result.errMsg());
                XCProgressHUD.dismiss(MivaRiaListActivity.this);
            }
        });
    }

    @Override
    public boolean canLandscape() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        // Both layouts must contain titleBar, unbindDlg and recyclerView, which initViews looks
        // up.
        if (DeviceUtils.isPad(this)) {
            return R.layout.activity_third_auth_list_pad;
        }
        return R.layout.activity_third_auth_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBarHelper = new TitleBarHelper(findViewById(R.id.titleBar));
        titleBarHelper.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHelper.setTitle("第三方平台设备绑定");
        // A single dialog is reused for every unbind; its confirm listener is replaced on each
        // tap.
        unbindDlg = new ConfirmDialogHelper(findViewById(R.id.unbindDlg));
        unbindDlg.setTitleAndDes("解绑设备", "确认解除该设备书香乐园app的绑定关系吗？");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(recyclerAdapter);


        itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ThirdDeviceInfo deviceInfo = (ThirdDeviceInfo) v.getTag();
                    // Setting the listener on each tap ties the confirmation to the device tapped
                    // last, not to any earlier one.
                    if (deviceInfo.isBind()) {
                        unbindDlg.show(true);
                        unbindDlg.setIEventListener(new ConfirmDialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                unbind(deviceInfo);
                            }
                        });
                    } else {
                        // The scan starts only when permission is granted; a refusal simply ends
                        // the click.
                        PermissionHelper.instance().requestCameraPermission(MivaRiaListActivity.this, new PermissionHelper.PermissionGrantCallback() {
                            @Override
                            public void permissionRequestResult(boolean succ) {
                                if (!succ) return;
                                QrScanHelper.INSTANCE.startScanQrCode(MivaRiaListActivity.this);
                            }
                        }, new PermissionTipsBase() {
                            @Override
                            public String getTips() {
                                return "为实现扫码授权功能，需要开启相机权限哦~";
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first load happens here, after itemClick exists, so every parsed item gets a
        // non-null listener.
        XCProgressHUD.showProgressHUB(this);
        postData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty result leads to a request, so a cancelled scan or an unrelated result
        // does nothing.
        String bearQrCode = QrScanHelper.INSTANCE.getScanResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(bearQrCode)) {
            bearRequest(bearQrCode);
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after the reload keeps later resumes, such as returning from the
        // background, from fetching the list again.
        if (bindRefresh) {
            XCProgressHUD.showProgressHUB(this);
            postData();
            bindRefresh = false;
        }
    }
}
