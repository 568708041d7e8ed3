/*
 * Lets the user pick local images, videos or both from a grid grouped by media folder, or capture
 * new ones with the camera, and hands the choice back either as an activity result or as an
 * EventBus event. Callers go through open, which checks storage permission (showing an explanation
 * dialog first when it is missing) and then launches this activity with a serialized
 * SelectLocalPictureOption. onCreate either fires the camera at once or starts a LoadPictureTask
 * whose onLoadPictureFinish callback fills the picture and bucket lists. Grid tiles toggle entries
 * in the shared _selectedPictures list, and onConfirm turns that list into the result. Thumbnails
 * come from AsyncThumbnailLoader and are cached as soft references keyed by media ID.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.cydevex.ui.widget.XCProgressHUD;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.business.widget.standdlg.BYDlgListenerAdapter;
import com.alvevel.business.widget.standdlg.OvalButtonPictureDlg;
import com.obvalia.account.AsyncThumbnailLoader;
import com.obvalia.log.Param;
import com.obvalia.network.ThreadPool;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Event;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the confirm button, title and code-built tiles, as the
 * receiver of the loader's finish callback, and as the item listener of the folder catalog list.
 */
public class SelectLocalPicturesNewActivity extends AbstractSelectPicActivity
        implements  View.OnClickListener,
        LoadPictureTask.LoadPictureListener,
        AdapterView.OnItemClickListener {

    /**
     * Extra key under which onConfirm puts the selected Picture list in the result intent.
     */
    public static final String kKeySelectedPictures = "pics";

    /**
     * Extra key that openByRoute writes and initData reads to carry the option into the activity.
     */
    private static final String kKeySelectOption = "option";
    /**
     * Request codes that onActivityResult switches on; kRequestCodeSelectInBigPictures is passed
     * to the large preview screen.
     */
    private static final int kRequestCodeTakePhoto = 1;
    private static final int kRequestCodeTakeVideo = 2;
    private static final int kRequestCodeSelectInBigPictures = 1000;
    /**
     * Bucket ID of the synthetic all-items bucket that onLoadPictureFinish prepends; it is also
     * the initial selection, so the grid starts with everything.
     */
    private static final int kAllPictureBucketID = -1;
    /**
     * Static, so it is resolved once from the application context when the class loads and then
     * overwritten by initData on every launch; all instances share the latest value.
     */
    private static String kAllPictureBucketName = ContextUtil.getContext().getString(R.string.all_pictures);

    private SelectLocalPictureOption mOption;

    /**
     * Thumbnail cache keyed by Picture.mediaID; soft references let the runtime reclaim bitmaps
     * under memory pressure, and onDestroy recycles whatever is still held.
     */
    private final LongSparseArray<SoftReference<Bitmap>> _caches
            = new LongSparseArray<>();
    private View ll_bottom_bar;
    private TextView textConform;
    private GridView viewPictures;
    private TextView viewSelectCatalog;
    private ImageView takePhotoClickView;
    private ImageView takeVideoClickView;
    private ViewGroup blankWhiteBoardView;
    private PictureCatalogsView viewPictureCatalogs;

    private int _selectedBucketID = kAllPictureBucketID;
    private LoadPictureTask _loadPictureTask;
    private CatalogListAdapter _catalogListAdapter;

    private PictureGridAdapter _pictureGridAdapter;
    private AsyncThumbnailLoader _thumbnailLoader;

    /**
     * Replaced wholesale by the loader result and handed to the catalog adapter through
     * setBuckets.
     */
    private ArrayList<LoadPictureTask.Bucket> _allBuckets = new ArrayList<>();

    /**
     * The current selection, shared by the grid tiles, the confirm button text and onConfirm;
     * membership is decided by path, not by object identity.
     */
    private ArrayList<LoadPictureTask.Picture> _selectedPictures = new ArrayList<>();
    private ArrayList<LoadPictureTask.Picture> _allPictures = new ArrayList<>();
    /**
     * The pictures of the chosen bucket that the grid shows; it is always a separate copy, never
     * the same list as _allPictures, because onItemClick clears it in place.
     */
    private ArrayList<LoadPictureTask.Picture> _selectedBucketPictures = new ArrayList<>();

    /**
     * When storage permission is already granted the activity opens straight away; otherwise an
     * explanation dialog is shown and the real permission request starts only when that dialog is
     * dismissed. In that branch the activity is cast to FragmentActivity, so callers without
     * storage permission must pass one.
     */
    public static void open(final Activity activity,
                            final SelectLocalPictureOption option,
                            final int requestCode) {
        if (PermissionHelper.instance().checkStoragePermission(activity)) {
            dealopen(activity, option, requestCode);
        } else {
            OvalButtonPictureDlg.showPermissionDlg((FragmentActivity)activity, R.drawable.dlg_permission_second_photo, new BYDlgListenerAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealopen(activity, option, requestCode);
                }
            });
        }
    }
    /**
     * Asks for storage permission; on grant the activity is launched through openByRoute, on
     * refusal only a toast is shown and nothing opens.
     */
    private static void dealopen(final Activity activity, final SelectLocalPictureOption option, final int requestCode) {
        PermissionHelper.instance().requestStoragePermission(activity, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean eventBusEnable) {
                if (eventBusEnable) {
                    Param param = new Param();
                    param.set("option", option);
                    param.set("request_code", requestCode);
                    openByRoute(activity, option, requestCode);
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_picture);
                }
            }
        });
    }

    /**
     * Only launches when the object is a SelectLocalPictureOption; any other object is ignored
     * without feedback. The third argument is used as the request code for startActivityForResult.
     */
    public static void openByRoute(Activity activity, Object object, int resultCode) {
        if (object instanceof SelectLocalPictureOption) {
            Intent intent = new Intent(activity, SelectLocalPicturesNewActivity.class);
            intent.putExtra(kKeySelectOption, (SelectLocalPictureOption)object);
            activity.startActivityForResult(intent, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null option means initData found no extra, so there is nothing to show.
        if (mOption == null) {
            finish();
        } else {
            // In photo-only mode the camera is triggered through the same click path as the camera
            // tile, so the selection limit check in onClick still applies, and no media loading
            // starts.
            if (mOption.bJustTakePhoto) {
                onClick(takePhotoClickView);
            } else {
                loadPicture();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The landscape request is reapplied on every resume, not just once at creation.
        if (mOption.bIsScreenOrientationLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Cleanup only runs if loading was started, so in photo-only mode the loader and cache are
        // left untouched. Bitmaps whose soft references were already cleared come back null and
        // are skipped.
        if (_loadPictureTask != null) {
            _loadPictureTask.cancel(true);
            _thumbnailLoader.close();
            for (int i = 0; i < _caches.size(); ++i) {
                Bitmap bmp = _caches.valueAt(i).get();
                if (null != bmp) {
                    bmp.recycle();
                }
            }
            _caches.clear();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_pictures;
    }

    @Override
    protected boolean initData() {
        mOption = (SelectLocalPictureOption)this.getIntent().
                getSerializableExtra(kKeySelectOption);
        if (mOption == null) {
            return false;
        }
        // The white-board tile is only offered for single selection with the default type; forcing
        // the flag off here keeps the adapter's cell count and view types free of it everywhere
        // else.
        if (mOption.mSelectCount != 1 || mOption.mType != SelectLocalPictureOption.
                PictureSelectType.kDefault) {
            mOption.bNeedBlankWhiteBoard = false;
        }


        // Sets the shared title for the all-items bucket; the mixed type uses a fixed literal, the
        // other cases a string resource chosen by bIsSelectImage.
        if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
            kAllPictureBucketName = "图片和视频";
        } else if (mOption.bIsSelectImage) {
            kAllPictureBucketName = getString(R.string.all_pictures);
        } else {
            kAllPictureBucketName = getString(R.string.all_videos);
        }

        // The loader is created here but only started in loadPicture, after the load task is
        // submitted.
        _thumbnailLoader = new AsyncThumbnailLoader(getContentResolver());
        return true;
    }

    @Override
    protected void getViews() {
        // The navigation bar title doubles as the folder picker toggle; onClick recognises it by
        // R.id.tvCenter.
        viewSelectCatalog = mNavBar.getTvCenter();
        viewSelectCatalog.setVisibility(View.VISIBLE);

        viewPictures = findViewById(R.id.viewPictures);
        textConform = findViewById(R.id.textConform);
        ll_bottom_bar = findViewById(R.id.ll_bottom_bar);
        // The catalog panel is built in code, starts hidden and is added to the root view below
        // the navigation bar.
        viewPictureCatalogs = new PictureCatalogsView(this, this);
        viewPictureCatalogs.setVisibility(View.GONE);
        // -1 is MATCH_PARENT; in landscape the panel is half the device screen height wide and 216
        // dp tall, otherwise it fills the available space in both directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mOption.bIsScreenOrientationLandScape ?
                        AndroidPlatformUtil.getDeviceScreenHeight(this) / 2 :
                        -1,
                mOption.bIsScreenOrientationLandScape ?
                        AndroidPlatformUtil.dpToPx(216.f, this) : -1
        );
        if (mOption.bIsScreenOrientationLandScape) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        params.addRule(RelativeLayout.BELOW, R.id.navBar);
        viewPictureCatalogs.setLayoutParams(params);
        ((ViewGroup)this.findViewById(R.id.rootView)).addView(viewPictureCatalogs);
    }

    /**
     * The camera tile is a single instance that the grid adapter returns for every add-picture
     * cell instead of inflating a new view.
     */
    private void initTakePhotoButton() {
        takePhotoClickView = new ImageView(this);
        takePhotoClickView.setImageResource(R.drawable.selector_take_photo_bg);
        takePhotoClickView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Same single-instance scheme as the photo tile, used for the add-video cell in mixed mode.
     */
    private void initTakeVideoButton() {
        takeVideoClickView = new ImageView(this);
        takeVideoClickView.setImageResource(R.drawable.selector_take_video_bg);
        takeVideoClickView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * A LinearLayout holding one label that fills it with centered text; the adapter returns this
     * instance for the white-board cell and onClick matches it by identity.
     */
    private void initBlankWhiteBoardButton() {
        blankWhiteBoardView = new LinearLayout(this);

        TextView title = new TextView(this);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        title.setGravity(Gravity.CENTER);
        title.setText(getString(R.string.blank_white_board_title));
        title.setBackgroundColor(getResources().getColor(R.color.white));
        title.setTextColor(getResources().getColor(R.color.text_color_92));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        blankWhiteBoardView.addView(title);
    }

    /**
     * The tiles must exist before initViewPictures builds the adapter that returns them. The
     * catalog adapter receives the still-empty initial bucket list and is updated later through
     * setBuckets.
     */
    @Override
    protected void initViews() {
        initTakePhotoButton();
        initTakeVideoButton();
        initBlankWhiteBoardButton();
        updateTextConform();
        initViewPictures();


        mNavBar.getTvCenter().setText(kAllPictureBucketName);

        _catalogListAdapter = new CatalogListAdapter(this, _allBuckets,
                _thumbnailLoader,
                _selectedBucketID,
                mOption.bIsSelectImage
        );
        viewPictureCatalogs.getListCatalog().setAdapter(_catalogListAdapter);
        // The bottom bar holding the confirm button only appears when confirmation is required;
        // without it, tapping a tile confirms directly.
        if (mOption.bNeedConfirmSelect) {
            ll_bottom_bar.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_bar.setVisibility(View.GONE);
        }
    }

    /**
     * With a limit the label shows count and limit, e.g. 3 of 9 gives the ok text followed by
     * "(3/9)"; with no limit it shows "(3)", or only the ok text when nothing is selected.
     */
    private void updateTextConform() {
        if (mOption.mSelectCount > 0) {
            textConform.setText(getString(R.string.ok) + "(" + _selectedPictures.size() + "/" + mOption.mSelectCount + ")");
        } else {
            if (_selectedPictures.isEmpty()) {
                textConform.setText(getString(R.string.ok));
            } else {
                textConform.setText(getString(R.string.ok) + "(" + _selectedPictures.size() + ")");
            }
        }
    }

    /**
     * Six columns in landscape and four in portrait; widthPixels reads the same orientation so
     * column count and row width stay consistent.
     */
    private int getGridViewColumnNumber() {
        int columnCount;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 6;
        } else {
            columnCount = 4;
        }
        return columnCount;
    }

    private int widthPixels() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return AndroidPlatformUtil.getDeviceScreenHeight(this);
        } else {
            return AndroidPlatformUtil.getDeviceScreenWidth(this);
        }
    }

    /**
     * Cells are split evenly and the last column takes the rounding remainder. Example: 1081 px
     * wide, 4 columns, 12 px spacing gives picWidth (1081 - 36) / 4 = 261 and rightPicWidth 1081 -
     * (12 + 261) * 3 = 262.
     */
    private void initViewPictures() {
        final int columnCount = getGridViewColumnNumber();
        final int topSpace = AndroidPlatformUtil.dpToPx(6.f, this);
        final int sideSpace = AndroidPlatformUtil.dpToPx(4.f, this);
        final int picWidth = (widthPixels() - sideSpace
                * (columnCount - 1)) / columnCount;
        final int rightPicWidth = widthPixels() - (sideSpace + picWidth) * (columnCount - 1);
        viewPictures.setNumColumns(columnCount);
        viewPictures.setVerticalSpacing(sideSpace);
        viewPictures.setHorizontalSpacing(sideSpace);
        _pictureGridAdapter = new PictureGridAdapter(columnCount, topSpace, picWidth, rightPicWidth);
        viewPictures.setAdapter(_pictureGridAdapter);
    }

    @Override
    protected void registerListeners() {
        textConform.setOnClickListener(this);
        takePhotoClickView.setOnClickListener(this);
        takeVideoClickView.setOnClickListener(this);
        blankWhiteBoardView.setOnClickListener(this);
        viewSelectCatalog.setOnClickListener(this);
        viewPictureCatalogs.getListCatalog().setOnItemClickListener(this);
    }

    /**
     * Shows a progress HUD that onLoadPictureFinish dismisses, picks the task's media type from
     * the option, runs it on the shared thread pool, then starts the thumbnail loader.
     */
    private void loadPicture() {
        XCProgressHUD.showProgressHUB(this, true);

        if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
            _loadPictureTask = new LoadPictureTask(
                    this.getContentResolver(),
                    LoadPictureTask.SelectType.PhotoAndVideo,
                    this
            );
        } else {
            if (mOption.bIsSelectImage) {
                _loadPictureTask = new LoadPictureTask(
                        this.getContentResolver(),
                        LoadPictureTask.SelectType.Photo,
                        this
                );
            } else {
                _loadPictureTask = new LoadPictureTask(
                        this.getContentResolver(),
                        LoadPictureTask.SelectType.Video,
                        this
                );
            }
        }

        _loadPictureTask.executeOnExecutor(
                ThreadPool.getExecuterService()
        );

        _thumbnailLoader.start();
    }

    /**
     * Called by the task when loading completes; it adopts the task's lists directly rather than
     * copying them.
     */
    @Override
    public void onLoadPictureFinish(
            ArrayList<LoadPictureTask.Picture> pictures,
            ArrayList<LoadPictureTask.Bucket> buckets) {
        XCProgressHUD.dismiss(this);

        _allPictures = pictures;
        _allBuckets = buckets;

        // The synthetic all bucket uses the first picture as its cover and the total count; e.g.
        // 120 pictures in 3 folders become 4 buckets, the first with count 120.
        if (!pictures.isEmpty()) {
            LoadPictureTask.Picture picture = _allPictures.get(0);
            LoadPictureTask.Bucket allBucket = new LoadPictureTask.Bucket();
            allBucket.bucketID = kAllPictureBucketID;
            allBucket.displayName = kAllPictureBucketName;
            allBucket.count = _allPictures.size();
            allBucket.latestMediaID = picture.mediaID;
            allBucket.latestMediaPath = picture.path;
            _allBuckets.add(0, allBucket);
        }
        // With no buckets at all the title's arrow is removed, and onClick also ignores taps on
        // the title in that case.
        if (_allBuckets.isEmpty()) {
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A copy, so the in-place clear in onItemClick cannot wipe _allPictures.
        _selectedBucketPictures = new ArrayList<LoadPictureTask.Picture>(_allPictures);
        _pictureGridAdapter.notifyDataSetChanged();
        _catalogListAdapter.setBuckets(_allBuckets);
    }

    /**
     * Views with resource IDs are matched by ID, while the tiles built in code carry none and are
     * matched by identity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.textConform == id) {
            onConfirm();
        } else if (R.id.tvCenter == id) {
            if (!_allBuckets.isEmpty()) {
                toggleSelectCatalogView();
            }
        } else if (takePhotoClickView == view) {
            if (checkIsCanAdd()) {
                takePhoto();
            }
        } else if (takeVideoClickView == view) {
            // Video capture is refused while anything is already selected, so a recorded video is
            // always returned alone.
            if (_selectedPictures.size() > 0) {
                ToastUtil.showLENGTH_SHORT("不能同时选择图片和视频！");
            } else {
                takeVideo();
            }
        } else if (blankWhiteBoardView == view) {
            // The white board replaces the whole selection with a single entry whose path comes
            // from the online config key white_board_url, then confirms at once.
            _selectedPictures.clear();
            _selectedPictures.add(new LoadPictureTask.Picture(OnlineConfig.getInstance().getString("white_board_url"), false));
            onConfirm();
        }
    }

    /**
     * The panel starts GONE, so the first call shows it; hiding uses INVISIBLE and the arrow icon
     * is swapped each time.
     */
    @Override
    public void toggleSelectCatalogView() {
        if (viewPictureCatalogs.getVisibility() == View.VISIBLE) {
            viewPictureCatalogs.setVisibility(View.INVISIBLE);
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            viewPictureCatalogs.setVisibility(View.VISIBLE);
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrorw_up, 0);
        }
    }

    /**
     * An empty selection only shows a toast and keeps the screen open. Chat, album and inner
     * types, and images in mixed mode, are announced as an EventBus event with paths and tag;
     * videos in mixed mode and all other types return the Picture list as the activity result.
     */
    private void onConfirm() {
        if (_selectedPictures != null && _selectedPictures.size() == 0) {
            ToastUtil.showLENGTH_SHORT(getString(R.string.select_one_pic_at_least));
            return;
        }
        if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
            // In mixed mode the first selected item decides the route, since the grid and camera
            // checks prevent mixing a video with other items.
            if (_selectedPictures.get(0).isImage()) {
                // Disabling the button stops a second tap from posting the event again before
                // finish takes effect.
                textConform.setEnabled(false);
                EventType type = EventType.kInnerPhotoSelected;
                ArrayList<String> paths = new ArrayList<String>();
                for (LoadPictureTask.Picture picture : _selectedPictures) {
                    paths.add(picture.getPath());
                }
                Event event = new Event(type);
                event.setData(new SelectedData(paths, mOption.mTag));
                EventBus.getDefault().post(event);
                finish();
            } else {
                Intent video = new Intent();
                video.putExtra(kKeySelectedPictures, _selectedPictures);
                setResult(Activity.RESULT_OK, video);
                finish();
            }
        } else if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kChatImage ||
                mOption.mType == SelectLocalPictureOption.PictureSelectType.kPhotoAlbumImage ||
                mOption.mType == SelectLocalPictureOption.PictureSelectType.kInnerPhoto) {
            textConform.setEnabled(false);
            // kPhotoAlbumImage maps to kPhotoAlbumAddImageSelected, kInnerPhoto to
            // kInnerPhotoSelected, and kChatImage to kMessageImageSelected.
            EventType type = mOption.mType == SelectLocalPictureOption.
                    PictureSelectType.kPhotoAlbumImage ?
                    EventType.kPhotoAlbumAddImageSelected :
                    mOption.mType == SelectLocalPictureOption.PictureSelectType.kInnerPhoto ?
                            EventType.kInnerPhotoSelected : EventType.kMessageImageSelected;
            ArrayList<String> paths = new ArrayList<String>();
            for (LoadPictureTask.Picture picture : _selectedPictures) {
                paths.add(picture.getPath());
            }
            Event event = new Event(type);
            event.setData(new SelectedData(paths, mOption.mTag));
            EventBus.getDefault().post(event);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(kKeySelectedPictures, _selectedPictures);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The position indexes _allBuckets directly, including the synthetic bucket at 0. The panel is
     * closed first so it closes even when the same bucket is chosen again and nothing else
     * changes.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        toggleSelectCatalogView();

        LoadPictureTask.Bucket bucket = _allBuckets.get(position);
        if (_selectedBucketID == bucket.bucketID) {
            return;
        }
        viewSelectCatalog.setText(bucket.displayName);
        _selectedBucketID = bucket.bucketID;
        if (kAllPictureBucketID == _selectedBucketID) {
            // The all bucket gets a fresh copy rather than sharing _allPictures, keeping the
            // in-place clear below from touching the master list.
            _selectedBucketPictures = new ArrayList<>(_allPictures);
        } else {
            // Other buckets are filtered by ID; e.g. choosing bucket 42 keeps only pictures whose
            // bucketID is 42.
            _selectedBucketPictures.clear();
            for (LoadPictureTask.Picture picture : _allPictures) {
                if (picture.bucketID == _selectedBucketID) {
                    _selectedBucketPictures.add(picture);
                }
            }
        }
        _catalogListAdapter.setSelectedBucketId(_selectedBucketID);
        _pictureGridAdapter.notifyDataSetChanged();
    }

    /**
     * A limit of zero or less means unlimited. Example: limit 9 with 9 already selected shows the
     * at-most toast with 9 formatted in and returns false.
     */
    private boolean checkIsCanAdd() {
        if (mOption.mSelectCount <= 0) {
            return true;
        }
        if (_selectedPictures.size() >= mOption.mSelectCount) {
            ToastUtil.showLENGTH_SHORT(getString(
                    mOption.bIsSelectImage ?
                            R.string.select_x_pics_at_most :
                            R.string.select_x_videos_at_most,
                            mOption.mSelectCount));
            return false;
        }

        return true;
    }

    /**
     * Capture paths are created lazily and reused until reset; the photo path is cleared after a
     * successful result so the next capture gets a new file name.
     */
    private String _takePhotoPath;
    private String _takeVideoPath;

    /**
     * Builds the photo dir plus the current time in milliseconds plus .jpg. When no photo
     * directory is available it finishes the activity, shows a toast and returns null, which
     * callers check.
     */
    private String takePhotoPath() {
        if (_takePhotoPath == null) {
            if (PathManager.instance().takePhotoDir() == null) {
                finish();
                ToastUtil.showLENGTH_SHORT("SD卡不可用，请打开存储权限！");
            } else {
                _takePhotoPath = PathManager.instance().takePhotoDir() +
                        System.currentTimeMillis() + ".jpg";
            }
        }
        LogEx.d("yyyy:takePhotoPath:" + _takePhotoPath);
        return _takePhotoPath;
    }

    /**
     * Same scheme as takePhotoPath with an .mp4 suffix, in the same directory.
     */
    private String takeVideoPath() {
        if (_takeVideoPath == null) {
            if (PathManager.instance().takePhotoDir() == null) {
                finish();
                ToastUtil.showLENGTH_SHORT("SD卡不可用，请打开存储权限！");
            } else {
                _takeVideoPath = PathManager.instance().takePhotoDir() +
                        System.currentTimeMillis() + ".mp4";
            }
        }
        return _takeVideoPath;
    }

    /**
     * On permission grant the capture intent is pointed at a FileProvider URI whose authority is
     * the package name, and it is only launched if some activity can handle it. Both takePhotoPath
     * calls return the same cached path.
     */
    private void dealTakePhoto() {
        PermissionHelper.instance().requestCameraPermission(SelectLocalPicturesNewActivity.this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean eventBusEnable) {
                if (eventBusEnable) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePhotoPath() == null) {
                        return;
                    }
                    File file = new File(takePhotoPath());
                    Uri uri = FileProvider.getUriForFile(SelectLocalPicturesNewActivity.this, getPackageName(), file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, kRequestCodeTakePhoto);
                    } else {
                        ToastUtil.showLENGTH_SHORT("相机不可用");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.permission_camera_deny);
                }
            }
        });
    }
    /**
     * Same flow as open: with camera permission go straight on, otherwise show an explanation
     * dialog and request permission when it is dismissed.
     */
    private void takePhoto() {
        if (PermissionHelper.instance().checkCameraPermission(this)) {
            dealTakePhoto();
        } else {
            OvalButtonPictureDlg.showPermissionDlg(this, R.drawable.dlg_permission_second_manycamera, new BYDlgListenerAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealTakePhoto();
                }
            });
        }
    }

    /**
     * Mirrors dealTakePhoto for video capture with the .mp4 path and kRequestCodeTakeVideo.
     */
    private void dealtakeVideo() {
        PermissionHelper.instance().requestCameraPermission(SelectLocalPicturesNewActivity.this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean eventBusEnable) {
                if (eventBusEnable) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                    if (takeVideoPath() == null) {
                        return;
                    }
                    File file = new File(takeVideoPath());
                    Uri uri = FileProvider.getUriForFile(SelectLocalPicturesNewActivity.this, getPackageName(), file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, kRequestCodeTakeVideo);
                    } else {
                        ToastUtil.showLENGTH_SHORT("相机不可用");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.permission_camera_deny);
                }
            }
        });
    }
    /**
     * Same permission-dialog flow as takePhoto, leading to dealtakeVideo.
     */
    private void takeVideo() {
        if (PermissionHelper.instance().checkCameraPermission(this)) {
            dealtakeVideo();
        } else {
            OvalButtonPictureDlg.showPermissionDlg(this, R.drawable.dlg_permission_second_manycamera, new BYDlgListenerAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealtakeVideo();
                }
            });
        }
    }

    /**
     * Successful results are dispatched by request code; among unsuccessful ones only a cancelled
     * photo capture is handled. super runs in every case that does not return early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case kRequestCodeTakePhoto:
                    if (_takePhotoPath == null) {
                        return;
                    }
                    // Scanning adds the new file to the media store so other apps and later loads
                    // can see it.
                    MediaScannerConnection.scanFile(this,
                            new String[]{_takePhotoPath}, null, null);
                    LoadPictureTask.Picture picture = new LoadPictureTask.Picture(_takePhotoPath);
                    // The new picture's mediaID is set from the current selection size, and that
                    // value is what the thumbnail cache keys on. It is selected automatically and
                    // put first in _allPictures, and the grid only refreshes if the all bucket is
                    // shown.
                    picture.mediaID = _selectedPictures.size();
                    _selectedPictures.add(picture);
                    _allPictures.add(0, picture);
                    updateTextConform();
                    if (_selectedBucketID == kAllPictureBucketID) {
                        _selectedBucketPictures = new ArrayList<>(_allPictures);
                        _pictureGridAdapter.notifyDataSetChanged();
                    }
                    _takePhotoPath = null;
                    LogEx.d("yyyy:onActivityResult kRequestCodeTakePhoto");
                    break;
                case kRequestCodeTakeVideo:
                    if (takeVideoPath() == null) {
                        return;
                    }
                    MediaScannerConnection.scanFile(this,
                            new String[]{takeVideoPath()}, null, null);
                    LoadPictureTask.Picture videoPicture = new LoadPictureTask.Picture(takeVideoPath());
                    // The recorded video gets MIME type video/mp4 and duration 1, then is
                    // confirmed immediately.
                    videoPicture.setDuration(1L);
                    videoPicture.setMimeType("video/mp4");
                    _selectedPictures.add(videoPicture);
                    onConfirm();
                    LogEx.d("yyyy:onActivityResult kRequestCodeTakeVideo " + takeVideoPath());
                    break;
                case kRequestCodeSelectInBigPictures:
                    // The preview returns its edited selection under selected_pics, replacing the
                    // local list, and a send flag that means confirm now instead of just
                    // refreshing.
                    boolean send = data.getBooleanExtra("send", false);
                    _selectedPictures = (ArrayList<LoadPictureTask.Picture>)
                            data.getSerializableExtra("selected_pics");
                    if (send) {
                        onConfirm();
                    } else {
                        updateTextConform();
                        _pictureGridAdapter.notifyDataSetChanged();
                    }
                    LogEx.d("yyyy:onActivityResult kRequestCodeSelectInBigPictures");

            }
        } else if (requestCode == kRequestCodeTakePhoto) {
            // In photo-only mode no grid was loaded, so a cancelled capture closes the screen.
            if (mOption.bJustTakePhoto) {
                LogEx.d("yyyy:onActivityResult bJustTakePhoto=true");
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid cells are the fixed tiles first (camera, then video or white board) followed by the
     * pictures of the chosen bucket.
     */
    private class PictureGridAdapter extends BaseAdapter {

        private static final int kTypePicture = 0;
        private static final int kTypeAddPicture = 1;
        private static final int kTypeAddVideo = 2;
        private static final int kTypeBlankWhiteBoard = 3;

        private final int _numColumns;
        private final int _topSpace;
        private final int _picWidth;
        private final int _rightPicWidth;

        public PictureGridAdapter(int numColumns, int topSpace, int picWidth, int rightPicWidth) {
            _numColumns = numColumns;
            _topSpace = topSpace;
            _picWidth = picWidth;
            _rightPicWidth = rightPicWidth;
        }

        /**
         * Mixed mode adds two leading cells; image mode adds one, or two with the white board;
         * video mode adds none. Example: white board on with 10 pictures gives 12 cells.
         */
        @Override
        public int getCount() {
            if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
                return _selectedBucketPictures.size() + 2;
            } else {
                int bias = (mOption.bIsSelectImage ? (mOption.bNeedBlankWhiteBoard ? 2 : 1) : 0);
                return _selectedBucketPictures.size() + bias;
            }
        }

        /**
         * Items are not looked up through the adapter; each picture cell carries its own click
         * listener instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Mixed mode: 0 is add-picture, 1 add-video, the rest pictures. Image mode: 0 is
         * add-picture, 1 the white board when enabled, the rest pictures. Video mode: every cell
         * is a picture.
         */
        @Override
        public int getItemViewType(int position) {
            if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
                if (position == 0) {
                    return kTypeAddPicture;
                } else if (position == 1) {
                    return kTypeAddVideo;
                } else {
                    return kTypePicture;
                }
            } else {
                if (!mOption.bIsSelectImage) {
                    return kTypePicture;
                } else if (position == 0) {
                    return kTypeAddPicture;
                } else if (position == 1 && mOption.bNeedBlankWhiteBoard) {
                    return kTypeBlankWhiteBoard;
                } else {
                    return kTypePicture;
                }
            }
        }

        @Override
        public int getViewTypeCount() {
            if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
                return 3;
            } else {
                // view types must stay below this count, so the white board type (3) needs 4
                return mOption.bIsSelectImage ? (mOption.bNeedBlankWhiteBoard ? 4 : 2) : 1;
            }
        }

        /**
         * Fixed tiles return their single shared instances; picture cells reuse the recycled
         * PictureView when one is passed in.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            int type = getItemViewType(position);
            if (kTypeBlankWhiteBoard == type) {
                view = blankWhiteBoardView;
            } else if (kTypeAddPicture == type) {
                view = takePhotoClickView;
            } else if (kTypeAddVideo == type) {
                view = takeVideoClickView;
            } else {
                if (view == null) {
                    view = new PictureView(SelectLocalPicturesNewActivity.this, mOption.bNeedConfirmSelect);
                }

                // Converts grid position to an index into _selectedBucketPictures by subtracting
                // the leading tiles; e.g. with the white board on, position 5 maps to index 3.
                final int _position;
                final PictureView pictureView = (PictureView) view;
                LoadPictureTask.Picture picture = null;

                if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kImageAndVideo) {
                    _position = position - 2;
                } else {
                    if (mOption.bIsSelectImage) {
                        _position = mOption.bNeedBlankWhiteBoard ? position - 2 : position - 1;
                    } else {
                        _position = position;
                    }
                }

                // Out-of-range indices leave the view bound to whatever it showed before and the
                // listener gets a null picture, so taps are ignored.
                if (_position < _selectedBucketPictures.size()) {
                    picture = _selectedBucketPictures.get(_position);
                    pictureView.setData(picture);
                }

                final LoadPictureTask.Picture finalPicture = picture;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalPicture == null) {
                            return;
                        }

                        // Tapping a video while anything is selected only shows a toast.
                        if ((_selectedPictures.size() > 0) && (finalPicture.isVideo())) {
                            ToastUtil.showLENGTH_SHORT("不能同时选择图片和视频！");
                            return;
                        }

                        // Below the limit, or with no limit (mSelectCount <= 0), the tap toggles
                        // the selection through the flag's click handler. Images then open the
                        // large preview or confirm at once, and videos confirm at once.
                        if (mOption.mSelectCount <= 0 || _selectedPictures.size() < mOption.mSelectCount) {
                            pictureView.viewPictureFlag.performClick();
                            if (finalPicture.isImage()) {
                                if (mOption.bNeedConfirmSelect) {
                                    // The index passed to the preview is the same _position used
                                    // for the lookup above.
                                    ShowBigPictureActivity.open(
                                            SelectLocalPicturesNewActivity.this,
                                            _selectedBucketPictures,
                                            _position,
                                            true,
                                            mOption.bIsScreenOrientationLandScape,
                                            _selectedPictures,
                                            mOption.mSelectCount,
                                            kRequestCodeSelectInBigPictures);
                                } else {
                                    onConfirm();
                                }
                            } else {
                                onConfirm();
                            }
                        } else if (mOption.mSelectCount == 1
                                && !pictureView.isSelected(pictureView.getPicture())) {
                            _selectedPictures.clear();
                            pictureView.viewPictureFlag.performClick();
                            if (finalPicture.isImage()) {
                                if (mOption.bNeedConfirmSelect) {
                                    ShowBigPictureActivity.open(
                                            SelectLocalPicturesNewActivity.this,
                                            _selectedBucketPictures,
                                            _position,
                                            true,
                                            mOption.bIsScreenOrientationLandScape,
                                            _selectedPictures,
                                            mOption.mSelectCount,
                                            kRequestCodeSelectInBigPictures);
                                } else {
                                    onConfirm();
                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            // At the limit the flag click either deselects this picture or, if it
                            // was not selected, lets checkIsCanAdd show the at-most toast.
                            pictureView.viewPictureFlag.performClick();
                        }
                    }
                });
            }

            // Only the first row gets top padding, and the height adds it so the image area stays
            // square; e.g. with 4 columns, positions 0 to 3 are padded.
            int paddingTop = position / _numColumns == 0 ? _topSpace : 0;
            int paddingRight = 0;
            view.setPadding(0, paddingTop, paddingRight, 0);
            // The last column uses the wider remainder width; with 4 columns that is positions 3,
            // 7, 11 and so on.
            int width = (position + 1) % _numColumns == 0 ? _rightPicWidth : _picWidth;
            int height = _picWidth + paddingTop;
            // Layout params are replaced only when the size changes, which avoids a new params
            // object on every bind.
            ViewGroup.LayoutParams wrapper = view.getLayoutParams();
            if (wrapper == null || (width != wrapper.width
                    || (height != wrapper.height))) {
                wrapper = new AbsListView.LayoutParams(width, height);
                view.setLayoutParams(wrapper);
            }

            return view;
        }
    }

    /**
     * Stacks the thumbnail, a selection mask, a top-right check flag and a bottom-right duration
     * label in one FrameLayout.
     */
    private class PictureView extends FrameLayout
            implements AsyncThumbnailLoader.AsyncThumbnailLoaderListener {

        private LoadPictureTask.Picture _picture;

        private ImageView imgPicture;
        private ImageView maskIv;
        private ImageView viewPictureFlag;
        private TextView tvDuration;

        public PictureView(Context context,
                           boolean bNeedConfirm) {
            super(context);

            imgPicture = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            imgPicture.setLayoutParams(layoutParams);
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addView(imgPicture);

            maskIv = new ImageView(context);
            LayoutParams maskParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            maskIv.setImageResource(R.drawable.icon_selected_img_mask);
            maskIv.setVisibility(View.INVISIBLE);
            addView(maskIv, maskParams);


            viewPictureFlag = new ImageView(context);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            viewPictureFlag.setLayoutParams(layoutParams);
            viewPictureFlag.setImageResource(R.drawable.bg_selector_picture);
            // The large left and bottom padding (eight times the base) widens the flag's touch
            // area toward the centre of the tile.
            viewPictureFlag.setPadding(padding * 8, padding, padding, padding * 8);
            // Toggles membership of this tile's picture: selected pictures are removed; otherwise
            // single-select mode clears the list and refreshes the grid first, and the limit check
            // may refuse the add and return early.
            viewPictureFlag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    boolean isExist = isSelected(_picture);
                    if (isExist) {
                        removePicture(_picture);
                    } else {
                        if (mOption.mSelectCount == 1) {
                            _selectedPictures.clear();
                            _pictureGridAdapter.notifyDataSetChanged();
                        }

                        if (!checkIsCanAdd()) {
                            return;
                        }
                        _selectedPictures.add(_picture);
                    }
                    // Reads membership back from the list and updates the confirm text after each
                    // change.
                    setPictureViewSelected(isSelected(_picture));
                    updateTextConform();

                }
            });
            addView(viewPictureFlag);

            tvDuration = new TextView(context);
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            tvDuration.setLayoutParams(layoutParams);
            tvDuration.setTextColor(Color.parseColor("#FFFFFF"));
            tvDuration.setBackgroundColor(Color.parseColor("#000000"));
            tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
            tvDuration.setPadding(10, 5, 10, 5);
            addView(tvDuration);
        }

        private void setPictureViewSelected(boolean isExist) {
            maskIv.setVisibility(isExist ? View.VISIBLE : View.GONE);
            viewPictureFlag.setSelected(isExist);
        }

        /**
         * Rebinding the same picture only refreshes its selection state, which is how
         * notifyDataSetChanged updates marks. A different picture cancels the pending thumbnail
         * load of the previous one first.
         */
        public void setData(LoadPictureTask.Picture picture) {
            if (_picture == picture) {
                setPictureViewSelected(isSelected(_picture));
                return;
            }

            _thumbnailLoader.cancelLoad(_picture);
            _picture = picture;
            if (picture != null) {
                if (picture.isVideo()) {
                    viewPictureFlag.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.VISIBLE);
                    // Duration is divided by 1000 before formatting; e.g. 75000 becomes 01:15.
                    tvDuration.setText(DateUtils.formatElapsedTime(_picture.getDuration() / 1000l));
                } else {
                    viewPictureFlag.setVisibility(View.VISIBLE);
                    tvDuration.setVisibility(View.GONE);
                }
            }

            // A null picture shows the camera drawable with mask and flag hidden.
            if (picture == null) {
                imgPicture.setImageResource(R.drawable.selector_take_photo_bg);

                maskIv.setVisibility(View.INVISIBLE);
                viewPictureFlag.setVisibility(View.INVISIBLE);
                return;
            }

            // A cache hit shows at once; a miss clears the old image and requests a load with this
            // view as the listener.
            Bitmap bmp = getFromCache(picture.mediaID);
            imgPicture.setImageBitmap(bmp);
            if (null == bmp) {
                _thumbnailLoader.load(
                        picture,
                        picture.isImage(),
                        picture.mediaID,
                        picture.path, this
                );
            }

            boolean isExist = isSelected(_picture);
            setPictureViewSelected(isExist);
        }

        /**
         * Every loaded bitmap is cached, but it is only shown if this recycled view still holds
         * the same picture it was requested for.
         */
        @Override
        public void onThumbnailLoadFinish(Object tag, Bitmap bmp) {
            if (bmp == null) {
                return;
            }
            LoadPictureTask.Picture picture = (LoadPictureTask.Picture) tag;
            addToCache(picture.mediaID, bmp);
            if (_picture == tag) {
                imgPicture.setImageBitmap(bmp);
            }
        }

        public LoadPictureTask.Picture getPicture() {
            return _picture;
        }

        /**
         * Compares by path, so different Picture objects with the same path count as the same
         * selection.
         */
        private boolean isSelected(LoadPictureTask.Picture _picture) {
            boolean isExist = false;
            for (LoadPictureTask.Picture data : _selectedPictures) {
                if (data.getPath().equals(_picture.getPath())) {
                    isExist = true;
                    break;
                }
            }
            return isExist;
        }

        /**
         * Removes the first entry with the same path and reports whether one was found.
         */
        private boolean removePicture(LoadPictureTask.Picture picture) {
            LoadPictureTask.Picture selected = null;
            for (LoadPictureTask.Picture _picture : _selectedPictures) {
                if (_picture.getPath().equals(picture.getPath())) {
                    selected = _picture;
                    break;
                }
            }

            if (selected == null) {

                return false;

            } else {
                _selectedPictures.remove(selected);
                return true;
            }
        }
    }

    /**
     * Returns null both when nothing was cached and when the soft reference was cleared, which
     * setData treats as a reason to reload.
     */
    private Bitmap getFromCache(long mediaID) {
        SoftReference<Bitmap> ref = _caches.get(mediaID);
        return ref != null ? ref.get() : null;
    }

    /**
     * Overwrites any previous entry for the same media ID.
     */
    private void addToCache(long mediaID, Bitmap bmp) {
        _caches.put(mediaID, new SoftReference<Bitmap>(bmp));
    }
}
