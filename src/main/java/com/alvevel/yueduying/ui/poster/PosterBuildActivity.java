/*
 * Screen where the user composes a poster to share. A zoomable photo sits under one of two
 * template overlays, both filled with check-in info, course name, the account's nickname and
 * avatar, and a QR bitmap. open() packs every input into the Intent, and initViews unpacks them
 * and fills both templates. The thumbnails toggle which template is visible, and the photo can be
 * swapped from a supplied list or through the media picker. Sharing renders posterRoot to a PNG,
 * saves it, opens PosterShareActivity and closes this screen.
 */
package com.alvevel.yueduying.ui.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.DeviceUtils;

import com.mitenia.medialib.bean.MediaInfo;
import com.mitenia.medialib.utils.MediaSelector;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.manager.PathManager;
import com.alvevel.base.manager.BitmapSaver;
import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.MediaStoreHelper;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelView;
import com.alvevel.yueduying.ui.poster.view.PosterTempOneView;
import com.alvevel.yueduying.ui.poster.view.PosterTempTwoView;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PosterBuildActivity extends BasePortraitActivity implements View.OnClickListener {
    private static final String ARG_PicList = "ARG_PicList";
    private static final String ARG_INDEX = "ARG_INDEX";
    private static final String ARG_PATH = "ARG_PATH";
    private static final String ARG_qrbmp = "ARG_qrbmp";
    private static final String ARG_Lecture = "ARG_Lecture";
    private static final String ARG_GetCheckInShareEnt = "ARG_GetCheckInShareEnt";

    /**
     * Raw list of candidate photo paths from the Intent; when it is empty, changing the photo
     * falls back to the media picker.
     */
    private ArrayList picList;
    private BaseTitleBarView titleBar;
    private ConstraintLayout posterRoot;
    private SubsamplingScaleImageView img;
    private ImageView ivOne;
    private ImageView ivTwo;
    private TextView tvShare;
    private TextView tvChangePic;
    private PosterTempOneView tempOne;
    private PosterTempTwoView tempTwo;
    /**
     * 1 shows template one; any other value, including the default 0, shows template two.
     */
    private int selIndex;
    /**
     * Path of the photo shown at start. It is passed to the picture list as the current pick and
     * replaced when the media picker returns a photo.
     */
    private String picPath;
    private Bitmap qrBmp;
    private MainBookList.Lecture lecture;
    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private ViewGroup tipsRoot;
    private PosterBottomPicSelView picSelView;


    /**
     * A null pics list becomes an empty one, so the receiver reads an empty list rather than none.
     * The bitmap travels as a Parcelable extra; lecture and share info travel as Serializable
     * extras.
     */
    public static void open(Activity context, String path, int index, MainBookList.Lecture lecture, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt,Bitmap bitmap, ArrayList<String> pics) {
        Intent intent = new Intent(context, PosterBuildActivity.class);
        intent.putExtra(ARG_PATH, path);
        intent.putExtra(ARG_INDEX, index);
        intent.putExtra(ARG_Lecture, lecture);
        intent.putExtra(ARG_GetCheckInShareEnt, getCheckInShareEnt);
        intent.putExtra(ARG_qrbmp, bitmap);
        if (pics == null) {
            pics = new ArrayList();
        }
        intent.putStringArrayListExtra(ARG_PicList, pics);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Tablets get their own layout through isPad().
        if (isPad()) {
            return R.layout.activity_poster_build_pad;
        } else {
            return R.layout.activity_poster_build;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        titleBar = (BaseTitleBarView) findViewById(R.id.titleBar);
        posterRoot = (ConstraintLayout) findViewById(R.id.posterRoot);
        img = (SubsamplingScaleImageView) findViewById(R.id.img);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvChangePic = (TextView) findViewById(R.id.tvChangePic);
        tempOne = (PosterTempOneView) findViewById(R.id.tempOne);
        tempTwo = (PosterTempTwoView) findViewById(R.id.tempTwo);
        tipsRoot = findViewById(R.id.tipsRoot);

        tempOne.showAddIcon(false);
        tempTwo.showAddIcon(false);
        picSelView = findViewById(R.id.picSelView);
        // Posted so it runs after layout, once img has a measured width. Template bottom text
        // scales with the photo's width relative to the screen width. For example, a 540 px image
        // on a 1080 px screen gives 0.5.
        img.post(new Runnable() {
            @Override
            public void run() {
                float scale = img.getWidth() * 1f / DeviceUtils.getDeviceScreenWidth(tempOne.getContext());
                tempTwo.setBottomTextSizeScale(scale);
                tempOne.setBottomTextSizeScale(scale);
            }
        });
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("分享海报");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initSel needs selIndex and both template views, so it runs only after the extras are
        // read.
        picList = getIntent().getStringArrayListExtra(ARG_PicList);
        selIndex = getIntent().getIntExtra(ARG_INDEX, 0);
        picPath = getIntent().getStringExtra(ARG_PATH);
        qrBmp = getIntent().getParcelableExtra(ARG_qrbmp);
        lecture = (MainBookList.Lecture) getIntent().getSerializableExtra(ARG_Lecture);
        getCheckInShareEnt = (GetCheckInShareResponse.GetCheckInShareEnt) getIntent().getSerializableExtra(ARG_GetCheckInShareEnt);
        initSel();

        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        tvChangePic.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tipsRoot.setOnClickListener(this);

        // Caps photo zoom at a scale of 3.
        img.setMaxScale(3);
        img.setImage(ImageSource.uri(picPath));

        // Both templates get identical data up front, so switching templates later only changes
        // visibility.
        tempOne.initInfo(getCheckInShareEnt);
        tempOne.setCourseName(lecture);
        tempOne.setName(AccountImpl.instance().getNickName());
        tempOne.setImgHead(AccountImpl.instance().getAvatarUrl());
        tempOne.setQrBmp(qrBmp);

        tempTwo.initInfo(getCheckInShareEnt);
        tempTwo.setCourseName(lecture);
        tempTwo.setName(AccountImpl.instance().getNickName());
        tempTwo.setImgHead(AccountImpl.instance().getAvatarUrl());
        tempTwo.setQrBmp(qrBmp);

        // When the stored flag is false, the tip is shown and the flag is set to true at once.
        // Later opens skip the tip even if it is never tapped.
        boolean isShow = PreferencesUtils.getBoolean("poster_tips_build");
        if (!isShow) {
            tipsRoot.setVisibility(View.VISIBLE);
            PreferencesUtils.putBoolean("poster_tips_build", true);
        }
    }

    private void initSel() {
        // Highlights the chosen thumbnail and clears the other's background with resource 0. It
        // then shows only the matching template.
        if (selIndex == 1) {
            ivOne.setBackgroundResource(R.drawable.poster_temp_small_sel_bg);
            ivTwo.setBackgroundResource(0);
            tempOne.setVisibility(View.VISIBLE);
            tempTwo.setVisibility(View.GONE);
        } else {
            ivTwo.setBackgroundResource(R.drawable.poster_temp_small_sel_bg);
            ivOne.setBackgroundResource(0);
            tempOne.setVisibility(View.GONE);
            tempTwo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == ivOne) {
            selIndex = 1;
            initSel();
        } else if (v == ivTwo) {
            selIndex = 2;
            initSel();
        } else if (v == tvChangePic) {
            // With candidate photos, the bottom picker lists them and loads the chosen path into
            // the view. Without any, the media picker opens with the camera allowed, and its first
            // returned item replaces picPath.
            if (picList != null && picList.size() > 0) {
                picSelView.show(picList, picPath, new PosterBottomPicSelView.PicSelListener() {
                    @Override
                    public void onPicSel(String path) {
                        img.setImage(ImageSource.uri(path));
                    }
                });
            } else {
                MediaSelector.get(this)
                        .showCamera(true)
                        .setSelectMode(0)
                        .setMediaType(1)
                        .setListener(new MediaSelector.MediaSelectorListener() {
                            @Override
                            public void onMediaResult(List<MediaInfo> list) {
                                // A null or empty result keeps the current photo.
                                if (list != null && !list.isEmpty()) {
                                    picPath = list.get(0).pathUrl;
                                    img.setImage(ImageSource.uri(picPath));
                                }
                            }
                        }).jump();
            }
        } else if (v == tvShare) {
            try {
                // Renders posterRoot as currently laid out, so the visible template and the
                // zoomed, panned photo are what get saved.
                Bitmap bmp = MediaStoreHelper.INSTANCE.createBitmapFromView(posterRoot);
                // The file name depends only on the template, so every poster made with template
                // two reuses poster_2.png.
                String fileName = "poster_" + selIndex + ".png";
                // This local picPath shadows the field, so saving does not change the photo path.
                String picPath = PathManager.INSTANCE.picWorkDir(posterRoot.getContext()) + fileName;
                BitmapSaver.INSTANCE.saveToFile(bmp, new File(picPath));
                PosterShareActivity.open(this, picPath);
                finish();
                ToastUtil.showLENGTH_SHORT("制作成功");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLENGTH_SHORT("制作失败");
            }

        } else if (tipsRoot == v) {
            tipsRoot.setVisibility(View.GONE);
        }
    }
}
