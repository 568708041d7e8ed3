/*
 * Displays a share poster and lets the user share it through PosterShareController or save it to
 * the device gallery. It has two entry points: one passes a ready image path, and the other passes
 * check-in and read-share data, a QR bitmap, a background index and a comment. With that data the
 * activity fills a PosterTempOldView, renders it to a PNG file after a short delay, and uses that
 * file as the poster. Clicks decode the file once into a cached bitmap and pass it to the
 * controller. Which buttons appear depends on whether WeChat is available.
 */
package com.alvevel.yueduying.ui.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.manager.PathManager;
import com.alvevel.base.manager.BitmapSaver;
import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.MediaStoreHelper;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.business.share.WeiXinShare;
import com.alvevel.yueduying.ui.poster.view.PosterTempOldView;
import com.alvevel.yueduying.ui.poster.viewmodel.PosterShareViewModel;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;

import me.grantland.widget.AutofitTextView;

public class PosterShareActivity extends BasePortraitActivity implements View.OnClickListener {
    /**
     * Intent extra key for the ready-made image path; a non-empty value skips poster rendering in
     * initViews.
     */
    private static final String ARG_PATH = "ARG_PATH";

    /**
     * Extra keys for the data-driven entry point; initViews reads them only when no image path was
     * given.
     */
    private static final String ARG_shareInfoResponse = "ARG_shareInfoResponse";
    private static final String ARG_oldPicIndex = "ARG_oldPicIndex";
    private static final String ARG_qrbmp = "ARG_qrbmp";
    private static final String ARG_UserComment = "ARG_UserComment";
    private static final String ARG_GetCheckInShareEnt = "ARG_GetCheckInShareEnt";


    private BaseTitleBarView titleBar;
    /**
     * Path of the image to share or save; it comes from the intent or is set once the rendered
     * poster file is written.
     */
    private String picPath;
    /**
     * Bitmap decoded from picPath on the first click that finds a path; once set it is reused and
     * never re-decoded.
     */
    private Bitmap curBmp;

    private AutofitTextView tvShareFriend;
    private ImageView ivShare;
    private TextView tvShare;
    private TextView tvSave2DCIM;

    private PosterShareController shareHelper;

    private PosterShareViewModel mPosterShareViewModel;

    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private GetReadShareInfoResponse shareInfoResponse;
    private int oldPicIndex;
    private String userComment;
    private Bitmap qrBmp;

    private ImageView img;

    private PosterTempOldView posterOld;


    /**
     * Opens the screen for an image already on disk, so no poster view is filled or rendered.
     */
    public static void open(Activity activity, String path) {
        Intent intent = new Intent(activity, PosterShareActivity.class);
        intent.putExtra(ARG_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Both layouts must provide every id looked up in getViews, since the same lookups run for
        // either one.
        if (isPad()) {

            return R.layout.activity_poster_share_pad;
        } else {

            return R.layout.activity_poster_share;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();

        img = findViewById(R.id.img);
        tvShareFriend = findViewById(R.id.tvShareFriend);
        ivShare = findViewById(R.id.ivShare);
        tvShare = findViewById(R.id.tvShare);
        titleBar = findViewById(R.id.titleBar);
        img = findViewById(R.id.img);
        tvSave2DCIM = findViewById(R.id.tvSave2DCIM);

        posterOld = findViewById(R.id.posterOld);
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setTitle("分享海报");

    }

    @Override
    protected boolean initData() {
        // The view model is passed to PosterShareController at the end of initViews, so it has to
        // be assigned before that runs.
        mPosterShareViewModel = new ViewModelProvider(this).get(PosterShareViewModel.class);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        picPath = getIntent().getStringExtra(ARG_PATH);


        // An empty path selects the data-driven mode; the plain image view is hidden and the
        // poster view is shown and filled instead.
        if (TextUtils.isEmpty(picPath)) {
            userComment = getIntent().getStringExtra(ARG_UserComment);
            qrBmp = getIntent().getParcelableExtra(ARG_qrbmp);
            shareInfoResponse = (GetReadShareInfoResponse) getIntent().getSerializableExtra(ARG_shareInfoResponse);
            getCheckInShareEnt = (GetCheckInShareResponse.GetCheckInShareEnt) getIntent().getSerializableExtra(ARG_GetCheckInShareEnt);

            oldPicIndex = getIntent().getIntExtra(ARG_oldPicIndex, 0);


            posterOld.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            posterOld.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the view has a measured width; a poster 540 px wide on a 1080 px
                    // screen gives a ratio of 0.5 for the bottom text.
                    float ratio = posterOld.getWidth() * 1.0f / DeviceUtils.getDeviceScreenWidth(posterOld.getContext());
                    posterOld.setBottomTextSizeScale(ratio);

                    posterOld.setBottomTextSizeScale(ratio);

                }
            });

            // All content is set here, before the delayed capture, so the rendered bitmap includes
            // the QR code, background, text and check-in info.
            posterOld.setQrBmp(qrBmp);
            posterOld.setBgIndex(oldPicIndex);
            posterOld.setContent(shareInfoResponse, userComment);
            posterOld.initInfo(getCheckInShareEnt);

            // Render the filled-in poster to a file once it has been laid out
            posterOld.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        Bitmap bitmap = MediaStoreHelper.INSTANCE.createBitmapFromView(posterOld);
                        // The file name is fixed, so each render overwrites the previous poster in
                        // the picture work directory.
                        String path = PathManager.INSTANCE.picWorkDir(posterOld.getContext()) + "poster_old.png";
                        BitmapSaver.INSTANCE.saveToFile(bitmap, new File(path));

                        // Until this runs, which is 200 ms later or never if rendering throws,
                        // picPath stays empty and clicks find nothing to decode.
                        picPath = path;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 200);


        }


        ivShare.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvShareFriend.setOnClickListener(this);
        tvSave2DCIM.setOnClickListener(this);


        // With WeChat, the three share controls are shown and saving is hidden; without it, only
        // saving is offered, and the friend label stays INVISIBLE so it still takes up layout
        // space.
        if (WeiXinShare.isWeiXinAvailable(PosterShareActivity.this)) {
            ivShare.setVisibility(View.VISIBLE);
            tvShareFriend.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
            tvSave2DCIM.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.GONE);
            tvShareFriend.setVisibility(View.INVISIBLE);
            tvShare.setVisibility(View.GONE);
            tvSave2DCIM.setVisibility(View.VISIBLE);
        }

        // In data-driven mode picPath is still empty here and the image view is hidden, so this
        // load shows nothing.
        GlideImageHelper.loadImg(img.getContext(), picPath, img);

        shareHelper = new PosterShareController(this, mPosterShareViewModel);

    }

    @Override
    public void onClick(View v) {
        // Decoding is retried on every click while curBmp is null, so a click made before the
        // poster file exists can succeed on a later click.
        if (curBmp == null) {
            if (!TextUtils.isEmpty(picPath)) {
                curBmp = BitmapFactory.decodeFile(picPath);
            }
        }
        if (v == tvShare || v == ivShare) {

            if (curBmp != null) {
                shareHelper.show(curBmp, false);
                // Only this share path asks the view model to upload; the friend share does not.
                mPosterShareViewModel.uploadAndCreatePosterActivity();
            }

        } else if (v == tvShareFriend) {
            if (curBmp != null) {
                // Same controller call with the flag set to true; nothing happens if no bitmap
                // could be decoded.
                shareHelper.show(curBmp, true);
            }
        } else if (v == tvSave2DCIM) {
            try {

                // Saving reads the file at picPath directly rather than the cached bitmap; any
                // exception is caught and shown as a failure toast.
                MediaStoreHelper.INSTANCE.insertMediaPic(v.getContext(), picPath);
                ToastUtil.showLENGTH_SHORT("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLENGTH_SHORT("保存失败");
            }
        }
    }


    /**
     * Data-driven entry point; both response objects travel as Serializable extras and are cast
     * back to their types in initViews.
     */
    public static void open(Activity activity,
                            GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt,
                            GetReadShareInfoResponse shareInfoResponse,
                            Bitmap qrbmp,
                            int oldPicIndex,
                            String userComment) {


        Intent intent = new Intent(activity, PosterShareActivity.class);
        intent.putExtra(ARG_GetCheckInShareEnt, getCheckInShareEnt);
        intent.putExtra(ARG_qrbmp, qrbmp);
        intent.putExtra(ARG_oldPicIndex, oldPicIndex);
        intent.putExtra(ARG_shareInfoResponse, shareInfoResponse);
        intent.putExtra(ARG_UserComment, userComment);
        activity.startActivity(intent);
    }

}
