/*
 * Shows a list of pictures full screen in a swipeable pager and, in select mode, lets the user
 * tick pictures and return the chosen set to the caller. The static open overloads put the list
 * into the static sPics and pass the index, flags, selection, limit and scene id as Intent extras.
 * initData reads those extras, and initViews, which needs both getViews and initData to have run,
 * builds the pager and sets which bars are visible. The adapter, the share and download actions
 * and the checkbox listener all read sPics. The checkbox listener and onPageScrolled keep
 * mSelectedPictures and the checkbox in step, and onBackPressed returns the selection as the
 * activity result.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.cydevex.ui.widget.ViewPagerFixed;
import com.obvalia.utils.AndroidPlatformUtil;
import cn.cydevex.util.StatusBarUtil;
import cn.cydevex.web.WebBridge;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.share.ViewModuleShare;
import com.alvevel.business.widget.banner.RoundDotIndicatorView;
import com.alvevel.business.widget.standdlg.BYDlgListenerAdapter;
import com.alvevel.business.widget.standdlg.OvalButtonPictureDlg;
import com.obvalia.data.SocialConfig;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureImpl;
import com.obvalia.log.TkLog;
import com.obvalia.router.Route;
import com.obvalia.utils.permission.MediaSaveUtils;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看图片页<br>
 */
public class ShowBigPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Holds the pictures for the next activity instance rather than passing them in the Intent.
     * Each open call with a non-empty list replaces it. The adapter, the indicator, share and
     * download index into it by pager position.
     */
    private static ArrayList<LoadPictureTask.Picture> sPics = new ArrayList<>();
    private final static String kObjectSelectAble = "select_able";
    private final static String kKeyMaxSelectCount = "count";
    /**
     * Public because the result Intent in onBackPressed uses the same key for the returned
     * selection.
     */
    public final static String kSelectedPictures = "selected_pics";
    private final static String kObjectCurrentIndex = "index";
    private final static String kObjectLandScape = "landscape";
    private static final String KEY_BUSINESS_SCENE = "business_scene";
    private int mCurrentIndex = 0;
    /**
     * Set by onPageScrolled just before a programmatic setChecked, so the checkbox listener skips
     * that one change and clears the flag.
     */
    private boolean suppressCheckListener = false;

    /**
     * A value of zero or less means no limit, as checkIsCanAdd shows. A value of 1 switches
     * checking to a replace-the-single-choice mode.
     */
    private int _maxSelectCount;
    private boolean mSelectAble;
    private boolean bIsScreenOrientationLandScape;
    private String mSceneId;
    private View vgTop;
    private View vgBottom;

    /**
     * Read from the Intent, so it is null when open was given no selection list, as the
     * Picture-based overloads do.
     */
    private ArrayList<LoadPictureTask.Picture> mSelectedPictures;
    private ViewModuleShare mShareView;

    private ViewPagerFixed viewPager;
    private RoundDotIndicatorView mIndicatorView;

    private ImageView ivBack;
    private ImageView ivDownload;
    private ImageView ivShare;

    private TextView bnSend;
    private CheckBox checkBox;
    private LinearLayout llOperatorContainer;

    public static void open(Context context, ArrayList<Picture> pictures, int currentIndex) {
        open(context, pictures, currentIndex, null);
    }

    /**
     * Each picture becomes an entry holding its local cache path if it has one, otherwise its
     * download URL. It opens in plain view mode: not selectable, portrait, no selection, no limit,
     * request code 0. A null list gives an empty list, and the final open then does nothing.
     */
    public static void open(Context context, ArrayList<Picture> pictures, int currentIndex, String sceneId) {
        ArrayList<LoadPictureTask.Picture> tempData = new ArrayList<>();
        if (pictures != null) {
            for (Picture picture : pictures) {
                if (picture.hasLocalFile()) {
                    tempData.add(new LoadPictureTask.Picture(picture.cachePath()));
                } else {
                    tempData.add(new LoadPictureTask.Picture(picture.downloadUrl()));
                }
            }

        }
        open(context, tempData, currentIndex, false, false, null, 0, 0, sceneId);
    }

    public static void open(Context context, ArrayList<LoadPictureTask.Picture> pics, int currentIndex,
                                boolean selectAble, boolean landscape, ArrayList<LoadPictureTask.Picture> selectedPictures,
                                int maxSelectCount, int requestCode) {
        open(context, pics, currentIndex, selectAble, landscape, selectedPictures, maxSelectCount, requestCode, null);
    }
    /**
     * Starts nothing when pics is null or empty, so the activity never runs with an empty sPics
     * from this path. In select mode the context is cast to Activity to get a result back, so it
     * must be one.
     */
    public static void open(Context context, ArrayList<LoadPictureTask.Picture> pics, int currentIndex,
                                boolean selectAble, boolean landscape, ArrayList<LoadPictureTask.Picture> selectedPictures,
                                int maxSelectCount, int requestCode, String sceneId) {
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        // 判断pics不能为空
        if (pics != null && pics.size() != 0) {
            // Copied into a new list, so later changes to the caller's list do not reach the
            // pager.
            sPics = new ArrayList<>(pics);
            intent.putExtra(kObjectCurrentIndex, currentIndex);
            intent.putExtra(kObjectSelectAble, selectAble);
            intent.putExtra(kSelectedPictures, selectedPictures);
            intent.putExtra(kKeyMaxSelectCount, maxSelectCount);
            intent.putExtra(kObjectLandScape, landscape);
            intent.putExtra(KEY_BUSINESS_SCENE, sceneId);
            Route.instance().addUrl(new Pair<String, String>(ShowBigPictureActivity.class.getName(), "/app/util/show_big_picture"));

            if (selectAble) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_big_picture;
    }

    @Override
    protected boolean initData() {


        _maxSelectCount = getIntent().getIntExtra(kKeyMaxSelectCount, 0);
        // Unchecked cast of the serialized selection list; null if none was passed.
        mSelectedPictures = (ArrayList<LoadPictureTask.Picture>) getIntent().getSerializableExtra(kSelectedPictures);
        mCurrentIndex = getIntent().getIntExtra(kObjectCurrentIndex, 0);
        mSelectAble = getIntent().getBooleanExtra(kObjectSelectAble, false);
        bIsScreenOrientationLandScape = getIntent().getBooleanExtra(kObjectLandScape, false);
        mSceneId = getIntent().getStringExtra(KEY_BUSINESS_SCENE);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.showStatusBar(this, false);
        // A restored instance is closed at once, because after the process is recreated sPics is
        // back to its empty initial list and indexing it would fail.
        if (savedInstanceState != null) {
            TkLog.d("crashTrace", "reinstall activity");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the landscape lock is applied again each time the screen
        // returns to the front.
        if (bIsScreenOrientationLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }


    @Override
    protected void getViews() {
        viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivDownload = (ImageView) findViewById(R.id.ivDownload);
        ivShare = (ImageView) findViewById(R.id.ivShare);

        llOperatorContainer = (LinearLayout) findViewById(R.id.llOperatorContainer);

        mIndicatorView = (RoundDotIndicatorView) findViewById(R.id.indicator);

        bnSend = (TextView) findViewById(R.id.bnSend);

        vgTop = findViewById(R.id.vgTop);
        vgBottom = findViewById(R.id.vgBottom);
    }

    @Override
    protected void initViews() {
        mIndicatorView.setPosition(mCurrentIndex, sPics.size());
        viewPager.setAdapter(new MyAdapter());
        viewPager.setCurrentItem(mCurrentIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setEnabled(false);

        // View mode hides both bars. Select mode shows them but hides the page dots and the
        // download/share row.
        if (!mSelectAble) {
            vgTop.setVisibility(View.GONE);
            vgBottom.setVisibility(View.GONE);
        } else {
            vgTop.setVisibility(View.VISIBLE);
            vgBottom.setVisibility(View.VISIBLE);
            mIndicatorView.setVisibility(View.GONE);
            llOperatorContainer.setVisibility(View.GONE);
        }
        setSmartPadding(vgTop);
        updateTextConform();
    }

    @Override
    protected void registerListeners() {
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        bnSend.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumes the flag set by onPageScrolled, so syncing the box to a new page does
                // not add or remove a picture.
                if (suppressCheckListener) {
                    suppressCheckListener = false;
                    return;
                }

                if (isChecked) {
                    // Single-choice replacement. For example, with the limit at 1 and [A]
                    // selected, checking B leaves [B].
                    if (_maxSelectCount == 1 && !mSelectedPictures.isEmpty() && !isSelected(sPics.get(mCurrentIndex))) {
                        //清除所有，在添加当前图片
                        mSelectedPictures.clear();

                        mSelectedPictures.add(sPics.get(mCurrentIndex));

                    } else {

                        // Adds the current picture only when under the limit and not already
                        // present. Over the limit, the check is undone. That setChecked(false)
                        // re-enters this listener with false, finds the picture unselected and
                        // only refreshes the label.
                        if (checkIsCanAdd()) {
                            if (!isSelected(sPics.get(mCurrentIndex))) {
                                mSelectedPictures.add(sPics.get(mCurrentIndex));
                            }
                        } else {
                            checkBox.setChecked(false);
                        }
                    }

                } else {
                    // Unchecking removes the selected entry with the same path.
                    if (isSelected(sPics.get(mCurrentIndex))) {
                        removePicture(sPics.get(mCurrentIndex));
                    }
                }
                updateTextConform();
            }
        });

    }


    /**
     * For example, with a limit of 3 and 3 selected, it shows the "at most" toast with 3 and
     * returns false.
     */
    private boolean checkIsCanAdd() {
        if (_maxSelectCount <= 0) {
            //如果最大选择数量为0，不做任何限制
            return true;
        }

        if (mSelectedPictures.size() >= _maxSelectCount) {
            String strHint = getString(R.string.select_x_pics_at_most, _maxSelectCount);
            ToastUtil.showLENGTH_SHORT(strHint);
            return false;
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Send and back both finish via onBackPressed(boolean); only the send flag in the result
        // differs.
        if (R.id.bnSend == id) {
            onBackPressed(true);
        } else if (R.id.ivBack == id) {
            onBackPressed(false);
        } else if (R.id.ivDownload == id) {
            downloadCurPicture();
        } else if (R.id.ivShare == id) {
            sharePicture();
        }
    }

    /**
     * Runs on every scroll step. It records the position and makes the checkbox match whether that
     * picture is selected. When the box already matches, setChecked would not fire the listener,
     * so the flag is cleared here instead of being left set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        suppressCheckListener = true;
        mCurrentIndex = position;
        if (mSelectedPictures != null && isSelected(sPics.get(position))) {
            if (checkBox.isChecked()) {
                suppressCheckListener = false;
            } else {
                checkBox.setChecked(true);
            }
        } else {
            if (!checkBox.isChecked()) {
                suppressCheckListener = false;
            } else {
                checkBox.setChecked(false);
            }
        }
    }


    /**
     * Matches by path, so a selection entry counts for any sPics entry with an equal path, even if
     * it is a different object.
     */
    private boolean isSelected(LoadPictureTask.Picture picture) {
        for (LoadPictureTask.Picture pic : mSelectedPictures) {
            if (pic.getPath().equals(picture.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns right after remove, so the for-each loop never continues over the changed list.
     */
    private boolean removePicture(LoadPictureTask.Picture picture) {
        for (LoadPictureTask.Picture pic : mSelectedPictures) {
            if (pic.getPath().equals(picture.getPath())) {
                mSelectedPictures.remove(pic);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the pager's current item rather than mCurrentIndex. The path is passed both as the
     * share content and as the cache path. The success event is reported only when the share
     * callback's flag is true.
     */
    private void sharePicture() {
        reportUmEvent("点击分享图片");

        if (null == mShareView) {
            mShareView = new ViewModuleShare(this, ViewModuleShare.WXMediaType.kImage);
        }
        LoadPictureTask.Picture picture = sPics.get(viewPager.getCurrentItem());

        Picture pic = AppInstance.getAppComponent().getPictureManager().getPicture(this, PictureImpl.Type.kOrdinaryUri, picture.getPath());

        mShareView.setShareContent("", "", picture.path, pic.getActualBitmap(), picture.path);
        mShareView.setCachePath(picture.path);
        mShareView.setShareReturnListener(new WebBridge.OnShareReturnListener() {
            @Override
            public void onShareClick(SocialConfig.SocialType type) {
            }

            @Override
            public void onShareReturn(boolean error_code, SocialConfig.SocialType type) {
                if (error_code) {
                    reportUmEvent("分享图片成功");
                }
            }
        });
        mShareView.show("", false);
    }

    /**
     * After permission is granted, it saves only when the current picture already has a local
     * file, named after that file plus ".jpg". Otherwise nothing is saved and no message is shown.
     */
    private void dealDownloadCurPicture() {
        PermissionHelper.instance().requestStoragePermission(this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean allow) {
                if (allow) {
                    LoadPictureTask.Picture pic = sPics.get(viewPager.getCurrentItem());
                    Picture picture = AppInstance.getAppComponent().getPictureManager().getPicture(ShowBigPictureActivity.this, PictureImpl.Type.kOrdinaryUri, pic.getPath());

                    if (picture.hasLocalFile()) {
                        File file = new File(picture.cachePath());
                        MediaSaveUtils.INSTANCE.saveImage(BitmapFactory.decodeFile(picture.cachePath()), file.getName() + ".jpg");
                        ToastUtil.showLENGTH_LONG(AndroidPlatformUtil.isLanguageChinese() ? "已保存" : "Saved");
                        reportUmEvent("下载图片成功");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_save);
                }
            }
        });
    }

    /**
     * With permission already held, it goes straight to the save. Otherwise the permission dialog
     * is shown first, and the request happens when it is dismissed, whichever way it closes.
     */
    private void downloadCurPicture() {
        reportUmEvent("点击下载图片");
        if (PermissionHelper.instance().checkStoragePermission(this)) {
            dealDownloadCurPicture();
        } else {
            OvalButtonPictureDlg.showPermissionDlg(this, R.drawable.dlg_permission_second_photo, new BYDlgListenerAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealDownloadCurPicture();
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        mIndicatorView.setPosition(position, sPics.size());
    }


    /**
     * Creates a new ViewZoomAndCover for each position and removes it on destroy. The view itself
     * is the page key, so isViewFromObject is an identity check.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ViewZoomAndCover view = new ViewZoomAndCover(ShowBigPictureActivity.this, mSelectAble);
            view.setPicture(AppInstance.getAppComponent().getPictureManager().getPicture(ShowBigPictureActivity.this, PictureImpl.Type.kOrdinaryUri, ShowBigPictureActivity.sPics.get(position).getPath()));
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return sPics == null ? 0 : sPics.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Refreshes the confirm label only in select mode. With a limit of 9 and 2 selected, it shows
     * the ok string followed by "(2/9)". With no limit, it shows "(2)", or the bare ok string when
     * nothing is selected.
     */
    private void updateTextConform() {
        if (mSelectAble) {
            if (_maxSelectCount > 0) {

                String countInfo = "(" + mSelectedPictures.size() + "/" + _maxSelectCount + ")";
                bnSend.setText(getString(R.string.ok) + countInfo);
            } else {
                if (mSelectedPictures.isEmpty()) {
                    bnSend.setText(getString(R.string.ok));
                } else {
                    bnSend.setText(getString(R.string.ok) + "(" + mSelectedPictures.size() + ")");
                }
            }
        }
    }


    /**
     * Always sets RESULT_OK with the current selection, so the caller must read the "send" extra
     * to tell a confirm from a back press.
     */
    private void onBackPressed(boolean send) {
        Intent data = new Intent();
        data.putExtra(kSelectedPictures, mSelectedPictures);
        data.putExtra("send", send);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed(false) so a result is always set before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Events are reported only when a scene id was given to open.
     */
    private void reportUmEvent(String content) {
        if (!TextUtils.isEmpty(mSceneId)) {
            UMAnalyticsHelper.reportEvent(mSceneId, content);
        }
    }
}
