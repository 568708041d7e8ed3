/*
 * Shows the user's teacher QR code and lets the user act on it. initData creates the
 * MyTeacherViewMode and calls checkInInWhiteList on it. registerListeners observes the view
 * model's teacher QR code LiveData; each update dismisses the HUD shown in initViews and either
 * loads the code image or, when the value is null, swaps the board image. Tapping save opens a
 * WeiXin mini program page with the code when WeiXin is available, and otherwise saves the image
 * view's bitmap to the album.
 */
package com.alvevel.yueduying.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.model.TeacherQrCode;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.MediaStoreHelper;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.server.ServerApi;
import com.alvevel.business.share.WeiXinShare;
import com.alvevel.yueduying.home.viewmodel.MyTeacherViewMode;
import com.palfish.reading.camp.R;
import cn.cydevex.ui.widget.XCProgressHUD;

public class MyTeacherActivity extends BaseLandActivity implements View.OnClickListener {

    private BaseBackTitle2View backTitle;
    private ImageView img;
    private ImageView ivBoard;
    private View tvSave;

    private MyTeacherViewMode myTeacherViewModel;
    /**
     * Latest non-null value from the LiveData; onClick does nothing until it is set.
     */
    private TeacherQrCode teacherQrCode;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, MyTeacherActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_my_teacher_pad;
        }
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void getViews() {
        super.getViews();
        backTitle = findViewById(R.id.backTitle);
        img = findViewById(R.id.img);
        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        ivBoard = findViewById(R.id.ivBoard);
    }

    @Override
    protected boolean initData() {
        // Must run before registerListeners, which reads myTeacherViewModel.
        myTeacherViewModel = new ViewModelProvider(this).get(MyTeacherViewMode.class);
        myTeacherViewModel.checkInInWhiteList(this);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        XCProgressHUD.showProgressHUB(this);
        backTitle.hideTitle();
    }

    @Override
    public void onClick(View view) {
        // Ignored until a QR code has arrived, so an early tap neither launches anything nor saves
        // an empty image.
        if (view == tvSave && teacherQrCode != null) {
            if (WeiXinShare.isWeiXinAvailable(MyTeacherActivity.this)) {
                // The QR code URL and the link are each encoded into the web page's query string.
                // The whole page URL is then encoded again as the url parameter of the mini
                // program path.
                WeiXinShare.launchMiniProgram(MyTeacherActivity.this, "MINI_PROGRAM_ID_PLACEHOLDER", "pages/webview/index?url=" + Uri.encode(ServerApi.httpsWebServerAddress() + "/store-center/reading-camp-qrcode/?qrcode=" + Uri.encode(teacherQrCode.getQrcodeUrl()) + "&link=" + Uri.encode(teacherQrCode.getVxLink())));
            } else {
                try {
                    // Saves the bitmap the img view currently renders, passing along the given
                    // message text.
                    MediaStoreHelper.INSTANCE.saveViewBitmapToFile(MyTeacherActivity.this, img, "未安装微信，二维码已保存到相册");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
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
                    // A null value leaves img without a code and shows the alternative board image
                    // instead, with a separate tablet variant.
                    ivBoard.setImageResource(isPad() ? R.drawable.my_teacher_label5_pad : R.drawable.my_teacher_label5);
                }
            }
        });
    }
}
