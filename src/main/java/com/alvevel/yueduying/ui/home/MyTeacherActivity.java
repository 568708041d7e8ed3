/*
 * Shows the user's teacher QR code and offers a button to pass it on. initData obtains
 * MyTeacherViewMode and calls checkInInWhiteList. initViews shows a progress HUD, and
 * registerListeners observes the view model's QR-code LiveData. Each emitted value dismisses the
 * HUD, then either loads the QR image or, when the value is null, swaps the board image. The save
 * button opens a WeChat mini program page when WeChat is available; otherwise it saves the
 * displayed image view to the media store.
 */
package com.alvevel.yueduying.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.model.TeacherQrCode;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.MediaStoreHelper;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.server.ServerApi;
import com.alvevel.business.share.WeiXinHelper;
import com.alvevel.yueduying.ui.home.viewmodel.MyTeacherViewMode;
import com.palfish.reading.camp.R;

public class MyTeacherActivity extends BaseLandActivity implements View.OnClickListener {

    private BaseBackTitle2View backTitle;
    private ImageView img;
    private View tvSave;
    private ImageView ivBoard;

    private MyTeacherViewMode myTeacherViewModel;
    /**
     * Last non-null value from the LiveData. Until one arrives, the save button does nothing.
     */
    private TeacherQrCode teacherQrCode;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, MyTeacherActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_my_teacher_pad;
        } else {
            return R.layout.activity_my_teacher;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();

        backTitle = (BaseBackTitle2View) findViewById(R.id.backTitle);
        img = (ImageView) findViewById(R.id.img);
        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        ivBoard = (ImageView) findViewById(R.id.ivBoard);
    }

    @Override
    protected boolean initData() {
        // A ViewModelProvider bound to this activity returns the same view model instance across
        // configuration changes. registerListeners depends on the field assigned here.
        ViewModelProvider viewModelStoreHelper = new ViewModelProvider(this);
        myTeacherViewModel = viewModelStoreHelper.get(MyTeacherViewMode.class);
        myTeacherViewModel.checkInInWhiteList(this);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The HUD stays up until the first LiveData value arrives; the observer dismisses it
        // whether the value is null or not.
        XCProgressHUD.showProgressHUB(this);

        backTitle.hideTitle();
    }

    @Override
    protected void registerListeners() {
        myTeacherViewModel.getTeacherQrCodeLiveData().observe(this, new Observer<TeacherQrCode>() {
            @Override
            public void onChanged(TeacherQrCode teacherQrCode) {
                XCProgressHUD.dismiss(MyTeacherActivity.this);
                if (teacherQrCode != null) {
                    MyTeacherActivity.this.teacherQrCode = teacherQrCode;
                    GlideImageHelper.loadImg(img.getContext(), teacherQrCode.getQrcodeUrl(), img);
                } else {
                    // With no QR code, only the board image changes, and teacherQrCode keeps its
                    // previous value.
                    ivBoard.setImageResource(isPad() ? R.drawable.my_teacher_label5_pad : R.drawable.my_teacher_label5);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
            if (teacherQrCode != null) {
                if (WeiXinHelper.isWeiXinAvailable(this)) {
                    StringBuilder path = new StringBuilder();
                    // Builds "pages/webview/index?url=…". The inner page URL carries qrcode and
                    // link parameters, each encoded, and the whole URL is then encoded again as
                    // one value so its own "?" and "&" do not split the mini program's query.
                    path.append("pages/").append("webview/").append("index?");
                    path.append("url=").append(Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" + Uri.encode(teacherQrCode.getQrcodeUrl()) + "&link=" + Uri.encode(teacherQrCode.getVxLink())));
                    WeiXinHelper.launchMiniProgram(this, "MINI_PROGRAM_ID_PLACEHOLDER", path.toString());
                } else {
                    try {
                        // The bitmap of the img view is saved with a message saying that WeChat is
                        // not installed and the QR code was saved to the album. Any exception is
                        // only printed.
                        MediaStoreHelper.INSTANCE.saveViewBitmapToFile(this, img, "未安装微信，二维码已保存到相册");
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
