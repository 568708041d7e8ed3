/*
 * Presents a grid of local images or videos for the user to pick, optionally headed by a camera
 * tile and a blank whiteboard tile, and delivers the picks either as an activity result or as an
 * EventBus event. Callers go through storage permission checks and the router before the activity
 * is started for result. On create, a background LoadPictureTask reads media and buckets; its
 * callback fills _allPictures and _allBuckets, prepends a synthetic all-items bucket, and
 * refreshes the grid and the catalog list. The grid shows _selectedBucketPictures, filtered when a
 * catalog row is chosen, while _selectedPictures holds the user's picks across buckets and is what
 * onConfirm delivers. Thumbnails load asynchronously through one shared loader and are cached by
 * media ID in soft references.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.alvevel.business.service.app.AppCapabilityHelper;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.business.widget.standdlg.BYDlgListenerAdapter;
import com.alvevel.business.widget.standdlg.OvalButtonPictureDlg;
import com.obvalia.account.AsyncThumbnailLoader;
import com.obvalia.log.Param;
import com.obvalia.network.ThreadPool;
import com.obvalia.router.Route;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Event;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectLocalPicturesActivity extends AbstractSelectPicActivity implements View.OnClickListener, LoadPictureTask.LoadPictureListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which the selected Picture list is returned to the caller in the
     * result-based delivery path of onConfirm.
     */
    public static final String kKeySelectedPictures = "pics";
    /**
     * Key carrying the SelectLocalPictureOption, used both in the router Param and in the
     * launching intent read back by initData.
     */
    private static final String kKeySelectOption = "option";
    /**
     * Static and reassigned in initData to the pictures or videos label, so it reflects the mode
     * of the most recently initialised instance.
     */
    private static String kAllPictureBucketName = ContextUtil.getContext().getString(R.string.all_pictures);  // 显示所有图片的bucket名称
    /**
     * ID given to the synthetic bucket prepended in onLoadPictureFinish; onItemClick compares
     * against it to show the full list instead of filtering.
     */
    private static final int kAllPictureBucketID = -1;                                                         // 显示所有图片的bucketID

    /**
     * Request codes told apart in onActivityResult: camera capture and the big-picture preview
     * screen.
     */
    private static final int kRequestCodeTakePhoto = 1;
    private static final int kRequestCodeSelectInBigPictures = 1000;

    /**
     * Options read from the launching intent; when absent, onCreate finishes before anything else
     * reads this field.
     */
    private SelectLocalPictureOption mOption;

    /**
     * Thumbnail cache keyed by media ID; soft references let the GC reclaim bitmaps under memory
     * pressure, so a lookup can come back null and trigger a reload.
     */
    private final LongSparseArray< SoftReference<Bitmap> > _caches = new LongSparseArray<>();
    private ViewGroup blankWhiteBoardView;

    private GridView viewPictures;
    private TextView viewSelectCatalog;
    private TextView textConform;
    private View ll_bottom_bar;
    private PictureCatalogsView viewPictureCatalogs;
    private PictureGridAdapter _pictureGridAdapter;
    private CatalogListAdapter _catalogListAdapter;
    private ImageView takePhotoClickView;
    /**
     * Bucket currently shown in the grid; starts at the all-items bucket.
     */
    private int _selectedBucketID = kAllPictureBucketID;                          // 选中的bucketID

    private LoadPictureTask _loadPictureTask;
    private AsyncThumbnailLoader _thumbnailLoader;
    private ArrayList<LoadPictureTask.Bucket> _allBuckets = new ArrayList<>();
    /**
     * The user's current picks, kept across bucket switches and compared by path rather than by
     * object identity.
     */
    private ArrayList<LoadPictureTask.Picture> _selectedPictures = new ArrayList<>();

    private ArrayList<LoadPictureTask.Picture> _allPictures = new ArrayList<>();  // 所有图片
    /**
     * Items of the chosen bucket; the grid adapter indexes into it after skipping the leading
     * camera and whiteboard tiles.
     */
    private ArrayList<LoadPictureTask.Picture> _selectedBucketPictures = new ArrayList<>();  // 当前选中catalog下的所有图片
    /**
     * Lazily built camera output path, reused so the path handed to the camera matches the one
     * read back in onActivityResult.
     */
    private String _takePhotoPath;

    /**
     * Entry point for callers: with storage permission already held it goes straight to dealopen;
     * otherwise it first shows an explanatory dialog and requests only once the dialog is
     * dismissed. The dialog branch casts the activity to FragmentActivity.
     */
    public static void open(final Activity activity, final SelectLocalPictureOption option, final int requestCode) {
        if(PermissionHelper.instance().checkStoragePermission(activity)){
            dealopen(activity,option,requestCode);
        }else {
            OvalButtonPictureDlg.showPermissionDlg((FragmentActivity) activity, R.drawable.dlg_permission_second_photo, new BYDlgListenerAdapter() {
                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    dealopen(activity,option,requestCode);
                }
            });
        }
    }

    /**
     * Requests storage permission and, on success, opens the picker through the router path with
     * the option and request code as parameters; on denial only a toast is shown and nothing
     * opens.
     */
    private static void dealopen(final Activity activity, final SelectLocalPictureOption option, final int requestCode){
        PermissionHelper.instance().requestStoragePermission(activity, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean success) {
                if(success){
                    Param param = new Param();
                    param.set(kKeySelectOption, option);
                    param.set("request_code", requestCode);
                    Route.instance().openUrl(activity, "/app/util/select_picture", param);
                }else {
                    com.obvalia.utils.toast.ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_picture);
                }
            }
        });
    }

    /**
     * Router target: starts this activity for result only when obj is a SelectLocalPictureOption;
     * any other object is ignored without feedback.
     */
    public static void openByRoute(final Activity context, Object obj, int requestCode) {
        if (obj instanceof SelectLocalPictureOption) {
            Intent intent = new Intent(context, SelectLocalPicturesActivity.class);
            intent.putExtra(kKeySelectOption, (SelectLocalPictureOption) obj);
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData returns false when the option is missing; the activity closes here before
        // mOption is dereferenced.
        if (null == mOption) {
            finish();
            return ;
        }

        // In take-photo-only mode the grid is never loaded; the camera flow starts at once, and a
        // cancelled capture finishes the activity in onActivityResult.
        if (mOption.bJustTakePhoto) {
            onClick(takePhotoClickView);
        } else {
            loadPicture();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The landscape lock is reapplied on every resume rather than once at creation.
        if (mOption.bIsScreenOrientationLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The task and the thumbnail loader are only started by loadPicture, so when no load ran,
        // as in take-photo-only mode, there is nothing to cancel, close or recycle.
        if (null != _loadPictureTask) {
            _loadPictureTask.cancel(true);
            _thumbnailLoader.close();

            // Recycles each cached thumbnail that is still reachable; entries already cleared by
            // the GC yield null and are skipped.
            for (int i = 0, count = _caches.size(); i < count; ++i) {
                Bitmap bitmap = _caches.valueAt(i).get();
                if (null != bitmap) {
                    bitmap.recycle();
                }
            }

            _caches.clear();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_pictures;
    }

    /**
     * Reads and adjusts the options before views are built; returning false signals that the
     * option was absent.
     */
    @Override
    protected boolean initData() {
        mOption = (SelectLocalPictureOption) getIntent().getSerializableExtra(kKeySelectOption);
        if(null == mOption) {
            return false;
        }

        // The blank whiteboard tile is allowed only for single selection of the default type; any
        // other combination turns it off, which also changes the adapter's cell count, view types
        // and position offsets.
        if (mOption.mSelectCount != 1 || mOption.mType != SelectLocalPictureOption.PictureSelectType.kDefault) {
            mOption.bNeedBlankWhiteBoard = false;
        }

        // The all-items bucket label follows the media kind being picked.
        if (mOption.bIsSelectImage) {
            kAllPictureBucketName = getString(R.string.all_pictures);
        } else {
            kAllPictureBucketName = getString(R.string.all_videos);
        }

        // The loader is created here so views can share it, but it is started only in loadPicture.
        _thumbnailLoader = new AsyncThumbnailLoader(getContentResolver());
        return true;
    }

    @Override
    protected void getViews() {
        viewSelectCatalog = mNavBar.getTvCenter();
        viewSelectCatalog.setVisibility(View.VISIBLE);
        viewPictures = (GridView) findViewById(R.id.viewPictures);
        textConform = (TextView) findViewById(R.id.textConform);
        ll_bottom_bar = findViewById(R.id.ll_bottom_bar);

        // The catalog panel is built in code and added to rootView below the navigation bar,
        // hidden until the title is tapped.
        viewPictureCatalogs = new PictureCatalogsView(this, this);
        viewPictureCatalogs.setVisibility(View.GONE);
        // In landscape the catalog panel is half the screen-height helper's value wide and 216 dp
        // tall, centred horizontally; otherwise it fills the parent in both directions.
        int pictureWith = mOption.bIsScreenOrientationLandScape ? AndroidPlatformUtil.getDeviceScreenHeight(this) / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        int pictureHeight = mOption.bIsScreenOrientationLandScape ? AndroidPlatformUtil.dpToPx(216, this) : ViewGroup.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                pictureWith,
                pictureHeight);
        if (mOption.bIsScreenOrientationLandScape) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        params.addRule(RelativeLayout.BELOW, R.id.navBar);
        viewPictureCatalogs.setLayoutParams(params);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.rootView);
        viewGroup.addView(viewPictureCatalogs);
    }

    /**
     * The camera tile is a single ImageView that the adapter hands out as the grid's first cell.
     */
    private void initTakePhotoButton() {
        takePhotoClickView = new ImageView(this);
        takePhotoClickView.setImageResource(R.drawable.selector_take_photo_bg);
        takePhotoClickView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * The whiteboard tile is a LinearLayout wrapping a centred label, handed out as the grid's
     * second cell when the whiteboard is enabled.
     */
    private void initBlankWhiteBoardButton() {
        blankWhiteBoardView = new LinearLayout(this);
        TextView blankWhiteBoard = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        blankWhiteBoard.setLayoutParams(params);
        blankWhiteBoard.setGravity(Gravity.CENTER);
        blankWhiteBoard.setText(getString(R.string.blank_white_board_title));
        blankWhiteBoard.setBackgroundColor(getResources().getColor(R.color.white));
        blankWhiteBoard.setTextColor(getResources().getColor(R.color.text_color_92));
        blankWhiteBoard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        blankWhiteBoardView.addView(blankWhiteBoard);
    }

    @Override
    protected void initViews() {
        // Both tiles must exist before the grid adapter and registerListeners use them as cells
        // and click targets.
        initTakePhotoButton();
        initBlankWhiteBoardButton();
        updateTextConform();
        initViewPictures();
        mNavBar.getTvCenter().setText(kAllPictureBucketName);
        // The catalog adapter starts with the still-empty bucket list; setBuckets in
        // onLoadPictureFinish fills it.
        _catalogListAdapter = new CatalogListAdapter(this, _allBuckets, _thumbnailLoader, _selectedBucketID, mOption.bIsSelectImage);
        viewPictureCatalogs.getListCatalog().setAdapter(_catalogListAdapter);

        if (mOption.bNeedConfirmSelect) {
            ll_bottom_bar.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_bar.setVisibility(View.GONE);
        }
    }

    /**
     * With a limit the label shows picks over limit, e.g. 2 picks of 9 gives the ok text followed
     * by (2/9); without a limit it shows only the count, or nothing when there are no picks.
     */
    private void updateTextConform() {
        if (mOption.mSelectCount > 0) {
            textConform.setText(getString(R.string.ok) + "(" + _selectedPictures.size() + "/" + mOption.mSelectCount + ")");
        } else if (_selectedPictures.isEmpty()) {
            textConform.setText(getString(R.string.ok));
        } else {
            textConform.setText(getString(R.string.ok) + "(" + _selectedPictures.size() + ")");
        }
    }

    /**
     * Columns per grid row: 6 in landscape, 4 otherwise.
     */
    private int getGridViewColumnNumber() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 6;
        } else {
            return 4;
        }
    }

    /**
     * Chooses the dimension used as the grid's total width: the screen-height helper in landscape,
     * the screen-width helper otherwise.
     */
    private int widthPixels(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return AndroidPlatformUtil.getDeviceScreenHeight(this);
        } else {
            return AndroidPlatformUtil.getDeviceScreenWidth(this);
        }
    }

    private void initViewPictures() {
        int numberColumn = getGridViewColumnNumber();
        int topSpace = AndroidPlatformUtil.dpToPx(6, this);
        int space = AndroidPlatformUtil.dpToPx(4, this);
        // Cells share the width left after the gaps, rounded down, and the last column takes the
        // remainder. E.g. width 1082, 4 columns, space 12: picWidth = (1082 - 36) / 4 = 261,
        // rightPicWidth = 1082 - 273 * 3 = 263.
        int picWidth = (widthPixels() - space * (numberColumn - 1)) / numberColumn;
        int rightPicWidth = widthPixels() - (space + picWidth) * (numberColumn - 1);
        viewPictures.setNumColumns(numberColumn);
        viewPictures.setVerticalSpacing(space);
        viewPictures.setHorizontalSpacing(space);

        _pictureGridAdapter = new PictureGridAdapter(numberColumn, topSpace, picWidth, rightPicWidth);
        viewPictures.setAdapter(_pictureGridAdapter);
    }

    @Override
    protected void registerListeners() {
        textConform.setOnClickListener(this);
        takePhotoClickView.setOnClickListener(this);
        blankWhiteBoardView.setOnClickListener(this);
        viewSelectCatalog.setOnClickListener(this);
        viewPictureCatalogs.getListCatalog().setOnItemClickListener(this);
    }

    /**
     * Shows a blocking progress indicator, runs the media query on the shared thread pool and
     * starts the thumbnail loader; the indicator is dismissed in onLoadPictureFinish.
     */
    private void loadPicture() {
        XCProgressHUD.showProgressHUB(this, true);
        _loadPictureTask = new  LoadPictureTask(getContentResolver(),mOption.bIsSelectImage, this);
        _loadPictureTask.executeOnExecutor(ThreadPool.getExecuterService());
        _thumbnailLoader.start();
    }

    /**
     * Item 0 is taken as the latest item and becomes the cover of the synthetic all-items bucket
     * inserted at index 0, so catalog positions line up with _allBuckets; no such bucket is added
     * when nothing was loaded.
     */
    @Override
    public void onLoadPictureFinish(ArrayList<LoadPictureTask.Picture> allPictures, ArrayList<LoadPictureTask.Bucket> allBuckets) {
        XCProgressHUD.dismiss(this);
        _allPictures = allPictures;
        _allBuckets = allBuckets;
        if (!_allPictures.isEmpty()) {
            LoadPictureTask.Picture latestPicture = _allPictures.get(0);
            LoadPictureTask.Bucket allBucket = new LoadPictureTask.Bucket();
            allBucket.bucketID = kAllPictureBucketID;
            allBucket.displayName = kAllPictureBucketName;
            allBucket.count = _allPictures.size();
            allBucket.latestMediaID = latestPicture.mediaID;
            allBucket.latestMediaPath = latestPicture.path;

            _allBuckets.add(0, allBucket);
        }

        // 没有相册，右侧相册选择按钮不显示
        if (_allBuckets.isEmpty()) {
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A copy, so that later in-place filtering of the grid list leaves _allPictures intact;
        // the grid is reset to all items here.
        _selectedBucketPictures = new ArrayList<>(_allPictures);
        _pictureGridAdapter.notifyDataSetChanged();
        _catalogListAdapter.setBuckets(_allBuckets);
    }

    /**
     * Handles the confirm button, the title text (catalog toggle), the camera tile and the
     * whiteboard tile; the first two are matched by ID, the code-built tiles by identity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.textConform == id) {
            onConfirm();
        } else if (R.id.tvCenter == id) {
            if (!_allBuckets.isEmpty()) {
                toggleSelectCatalogView();
            }
        } else if (takePhotoClickView == v) {
            // A photo adds one more pick, so the selection limit is checked before the camera
            // opens.
            if (!checkIsCanAdd()) {
                return;
            }
            takePhoto();
        } else if (blankWhiteBoardView == v) {
            // The whiteboard replaces any picks with a single item built from the
            // online-configured URL and confirms at once.
            _selectedPictures.clear();
            OnlineConfig onlineConfig = OnlineConfig.getInstance();
            String whiteBoardUrl = onlineConfig.getString("white_board_url");
            LoadPictureTask.Picture picture = new LoadPictureTask.Picture(whiteBoardUrl, false);
            _selectedPictures.add(picture);
            onConfirm();
        }
    }

    /**
     * Switches the panel between VISIBLE and INVISIBLE and flips the title arrow icon to match.
     */
    @Override
    public void toggleSelectCatalogView(){
        if (viewPictureCatalogs.getVisibility() == View.VISIBLE) {
            viewPictureCatalogs.setVisibility(View.INVISIBLE);
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            viewPictureCatalogs.setVisibility(View.VISIBLE);
            viewSelectCatalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrorw_up, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result adds or updates picks; on any other result, take-photo-only
        // mode closes when the camera was the one cancelled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case kRequestCodeTakePhoto:
                    String[] tmpString = new String[1];
                    // takePhotoPath returns null after finishing the activity when no photo
                    // directory is available.
                    if (null == takePhotoPath()) {
                        return;
                    }
                    tmpString[0] = takePhotoPath();
                    // Asks the media scanner to index the new file; the pick is confirmed right
                    // away without waiting for the scan callback.
                    MediaScannerConnection.scanFile(this,
                            tmpString, null, null);

                    _selectedPictures.add(new LoadPictureTask.Picture(takePhotoPath()));
                    onConfirm();
                    break;
                case kRequestCodeSelectInBigPictures:
                    // The preview returns its own edited pick list, which replaces the current
                    // one; send means the user confirmed there, otherwise only the count and grid
                    // are refreshed.
                    boolean send = data.getBooleanExtra("send", false);
                    _selectedPictures = (ArrayList<LoadPictureTask.Picture>) data.getSerializableExtra("selected_pics");
                    if (send) {
                        onConfirm();
                    } else {
                        updateTextConform();
                        _pictureGridAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == kRequestCodeTakePhoto && mOption.bJustTakePhoto) {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty pick list only shows a toast. The chat, photo album and inner photo types post an
     * Event carrying the paths and the option tag on the default EventBus; every other type
     * returns the Picture list as the activity result. Both delivery paths finish the activity.
     */
    private void onConfirm() {
        if ((null != _selectedPictures) && 0 == _selectedPictures.size()) {
            ToastUtil.showLENGTH_SHORT(getString(R.string.select_one_pic_at_least));
        } else {
            if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kChatImage ||
                    mOption.mType == SelectLocalPictureOption.PictureSelectType.kPhotoAlbumImage ||
                    mOption.mType == SelectLocalPictureOption.PictureSelectType.kInnerPhoto) {
                // Disabled so a further tap cannot deliver the picks again while the activity is
                // closing.
                textConform.setEnabled(false);
                EventType eventType = EventType.kMessageImageSelected;
                if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kPhotoAlbumImage) {
                    eventType = EventType.kPhotoAlbumAddImageSelected;
                } else if (mOption.mType == SelectLocalPictureOption.PictureSelectType.kInnerPhoto) {
                    eventType = EventType.kInnerPhotoSelected;
                }
                ArrayList<String> selectedImg = new ArrayList<>();
                for (LoadPictureTask.Picture picture : _selectedPictures) {
                    selectedImg.add(picture.getPath());
                }
                Event event = new Event(eventType);
                SelectedData data = new SelectedData(selectedImg, mOption.mTag);
                event.setData(data);
                EventBus.getDefault().post(event);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra(kKeySelectedPictures, _selectedPictures);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Returns true when no limit is set (zero or less) or the limit is not yet reached; otherwise
     * shows the at-most toast for images or videos and returns false. E.g. limit 9 with 9 picks
     * refuses.
     */
    private boolean checkIsCanAdd() {
        if (mOption.mSelectCount <= 0) {
            return true;
        }

        if (_selectedPictures.size() >= mOption.mSelectCount) {
            ToastUtil.showLENGTH_SHORT(getString(mOption.bIsSelectImage ?
                    R.string.select_x_pics_at_most : R.string.select_x_videos_at_most, mOption.mSelectCount));
            return false;
        }
        return true;
    }

    /**
     * Grid cell for one media item: thumbnail, selection mask, a check flag in the top-right
     * corner (added only when confirmation mode is on) and a video badge in video mode. The flag's
     * click listener is where selection is toggled; the adapter's cell taps call performClick on
     * it.
     */
    private class PictureView extends FrameLayout implements AsyncThumbnailLoader.AsyncThumbnailLoaderListener {
        private LoadPictureTask.Picture _picture;
        private final ImageView imgPicture;
        private final ImageView maskIv;
        private final ImageView viewPictureFlag;
        private ImageView imgVideo;

        public PictureView(Context context, boolean bIsShowCheckFlag) {
            super(context);

            imgPicture = new ImageView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgPicture.setLayoutParams(param);
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imgPicture);

            maskIv = new ImageView(context);
            param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            maskIv.setImageResource(R.drawable.icon_selected_img_mask);
            maskIv.setVisibility(View.INVISIBLE);
            addView(maskIv, param);

            viewPictureFlag = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
            // Enlarges the flag's touch area: left and bottom padding are eight times the base
            // padding, top and right use the base padding, pushing the icon into the corner.
            int topPadding = padding * 8;
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            viewPictureFlag.setLayoutParams(params);
            viewPictureFlag.setImageResource(R.drawable.bg_selector_picture);
            viewPictureFlag.setPadding(topPadding, padding, padding, topPadding);
            if (bIsShowCheckFlag) {
                addView(viewPictureFlag);
            }


            if(!mOption.bIsSelectImage){
                imgVideo = new ImageView(context);
                FrameLayout.LayoutParams videoIconParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );
                videoIconParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                imgVideo.setLayoutParams(videoIconParams);
                imgVideo.setImageResource(R.drawable.select_video_icon);
                addView(imgVideo);
            }

            viewPictureFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected items are removed; unselected ones are added only if the limit
                    // allows.
                    boolean bSelected = isSelected(_picture);
                    if (bSelected) {
                        removePicture(_picture);
                    } else {
                        // 单选模式下，先清除之前的再选择
                        if (mOption.mSelectCount == 1) {
                            // Drops the previous pick first so the limit check below passes, then
                            // refreshes the grid so the old cell loses its mark.
                            _selectedPictures.clear();
                            _pictureGridAdapter.notifyDataSetChanged();
                        }
                        if (!checkIsCanAdd()) {
                            return;
                        } else {
                            _selectedPictures.add(_picture);
                        }
                    }

                    // Reads the state back from the list, since the add may have been refused.
                    setPictureViewSelected(isSelected(_picture));
                    updateTextConform();
                }
            });
        }

        private void setPictureViewSelected(boolean selected){
            maskIv.setVisibility(selected ? View.VISIBLE : View.GONE);
            viewPictureFlag.setSelected(selected);
        }

        /**
         * Binds an item to a reused cell. The same object only refreshes the selection mark;
         * otherwise any pending load for the old item is cancelled so its late result cannot be
         * drawn here, then a cached bitmap is shown or a load is requested.
         */
        public void setData(LoadPictureTask.Picture picture) {
            if (_picture == picture) {
                setPictureViewSelected(isSelected(_picture));
                return;
            }

            _thumbnailLoader.cancelLoad(_picture);
            _picture = picture;

            // A null item shows the camera image and hides the mask and flag.
            if (null == _picture) {
                imgPicture.setImageResource(R.drawable.selector_take_photo_bg);
                maskIv.setVisibility(View.INVISIBLE);
                viewPictureFlag.setVisibility(View.INVISIBLE);
            } else {
                Bitmap bitmap = getFromCache(_picture.mediaID);
                // A null cache hit clears the old thumbnail while the new one loads.
                imgPicture.setImageBitmap(bitmap);
                if (null == bitmap) {
                    _thumbnailLoader.load(_picture, mOption.bIsSelectImage, _picture.mediaID, _picture.path, this);
                }

                viewPictureFlag.setVisibility(View.VISIBLE);
                setPictureViewSelected(isSelected(_picture));
            }
        }

        /**
         * Every loaded bitmap is cached, but it is drawn only when the cell still shows the
         * requested item, since cells are reused while scrolling.
         */
        @Override
        public void onThumbnailLoadFinish(Object obj, Bitmap bitmap) {
            if (null == bitmap) {
                return;
            }

            LoadPictureTask.Picture picture = (LoadPictureTask.Picture) obj;
            addToCache(picture.mediaID, bitmap);
            if (_picture == obj) {
                imgPicture.setImageBitmap(bitmap);
            }
        }

        public LoadPictureTask.Picture getPicture() {
            return _picture;
        }

        /**
         * Matching by path lets a different Picture object with the same path, such as one read
         * back from the preview result, count as selected.
         */
        private boolean isSelected(LoadPictureTask.Picture picture) {
            for (LoadPictureTask.Picture pic : _selectedPictures) {
                if (pic.getPath().equals(picture.getPath())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Removes the first pick with the same path; returning immediately after remove keeps the
         * loop from continuing over the modified list.
         */
        private boolean removePicture(LoadPictureTask.Picture picture) {
            for (LoadPictureTask.Picture pic : _selectedPictures) {
                if (pic.getPath().equals(picture.getPath())) {
                    _selectedPictures.remove(pic);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Adapter over _selectedBucketPictures. In image mode position 0 is the camera tile and
     * position 1 the whiteboard tile when enabled, with items shifted by 1 or 2; video mode has no
     * extra tiles.
     */
    private class PictureGridAdapter extends BaseAdapter {
        private static final int kTypePicture = 0;
        private static final int kTypeAddPicture = 1;
        private static final int kTypeBlankWhiteBoard = 2;

        private final int _picWidth;
        private final int _rightPicWidth;
        private final int _topSpace;
        private final int _numColumns;

        public PictureGridAdapter(int numColumns, int topSpace, int picWidth, int rightPicWidth) {
            _numColumns = numColumns;
            _topSpace = topSpace;
            _picWidth = picWidth;
            _rightPicWidth = rightPicWidth;
        }

        @Override
        public int getCount() {
            // E.g. 10 items give 12 cells with the whiteboard, 11 without it, and 10 in video
            // mode.
            return _selectedBucketPictures.size() + (mOption.bIsSelectImage ? (mOption.bNeedBlankWhiteBoard ? 2 : 1) : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            if (!mOption.bIsSelectImage) {
                return 1;
            }
            // Must cover every type getItemViewType can return: pictures only in video mode, plus
            // the camera tile, plus the whiteboard when enabled.
            return mOption.bNeedBlankWhiteBoard ? 3 : 2;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = kTypePicture;
            if (!mOption.bIsSelectImage) {
                return viewType;
            }
            if (position == 0) {
                viewType = kTypeAddPicture;
            } else {
                if (position == 1 && mOption.bNeedBlankWhiteBoard) {
                    viewType = kTypeBlankWhiteBoard;
                }
            }
            return viewType;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // GridView recycles by view type, so a non-null convertView here is a PictureView from
            // an earlier picture cell.
            if (kTypePicture == getItemViewType(position)) {
                final PictureView pictureView;
                if (null == convertView) {
                    pictureView = new PictureView(SelectLocalPicturesActivity.this, mOption.bNeedConfirmSelect);
                    convertView = pictureView;
                } else {
                    pictureView = (PictureView) convertView;
                }

                // Turns a grid position into an item index, e.g. position 5 with the whiteboard
                // enabled gives index 3.
                int temposition = position;
                //选择图片时，拍照入口（及空白图板）占据列表前面的位置
                if (mOption.bIsSelectImage) {
                    if (mOption.bNeedBlankWhiteBoard) {
                        temposition -= 2;
                    } else {
                        temposition -= 1;
                    }
                }

                if(temposition < _selectedBucketPictures.size()) {
                    pictureView.setData(_selectedBucketPictures.get(temposition));
                }
                
                // Under the limit, or with no limit, a tap toggles via the flag, then in image
                // mode opens the preview when confirmation is needed or confirms at once, and in
                // video mode plays the video. At the limit, a single-select tap on another item
                // replaces the pick; any other tap at the limit goes to the flag, which can only
                // remove or be refused.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOption.mSelectCount <= 0 || _selectedPictures.size() < mOption.mSelectCount) {
                            // performClick runs the flag's listener even when the flag was not
                            // added to the cell, as happens when confirmation mode is off.
                            pictureView.viewPictureFlag.performClick();
                            if (mOption.bIsSelectImage) {
                                if (mOption.bNeedConfirmSelect) {
                                    // The preview index subtracts the same leading-tile offset as
                                    // temposition.
                                    ShowBigPictureActivity.open(SelectLocalPicturesActivity.this, _selectedBucketPictures,
                                            mOption.bNeedBlankWhiteBoard ? position - 2 : position - 1, true,
                                            mOption.bIsScreenOrientationLandScape, _selectedPictures, mOption.mSelectCount,
                                            kRequestCodeSelectInBigPictures);
                                } else {
                                    onConfirm();
                                }
                            } else {
                                AppCapabilityHelper.getAppCapability().openVideo(SelectLocalPicturesActivity.this, pictureView.getPicture().path);
                            }
                        } else {
                            if (mOption.mSelectCount == 1 && !pictureView.isSelected(pictureView.getPicture())) {
                                // Clears the old pick so the flag click below adds this item
                                // instead of being refused by the limit.
                                _selectedPictures.clear();
                                pictureView.viewPictureFlag.performClick();

                                if (mOption.bIsSelectImage) {
                                    if (mOption.bNeedConfirmSelect) {
                                        ShowBigPictureActivity.open(SelectLocalPicturesActivity.this, _selectedBucketPictures,
                                                mOption.bNeedBlankWhiteBoard ? position - 2 : position - 1, true,
                                                mOption.bIsScreenOrientationLandScape, _selectedPictures, mOption.mSelectCount,
                                                kRequestCodeSelectInBigPictures);
                                    } else {
                                        onConfirm();
                                    }
                                }

                                // Refreshes every cell so the previously picked one loses its
                                // mark.
                                notifyDataSetChanged();
                            } else {
                                pictureView.viewPictureFlag.performClick();
                            }
                        }
                    }
                });
            } else if (kTypeBlankWhiteBoard == getItemViewType(position)) {
                // Each tile is a single shared view returned for its position rather than a
                // recycled cell.
                convertView = blankWhiteBoardView;
            } else {
                convertView = takePhotoClickView;
            }

            // Only first-row cells get top padding, and their height grows by it so the image area
            // stays picWidth tall. Cells in the last column use rightPicWidth; with 4 columns that
            // is positions 3, 7, 11 and so on.
            int topSpace = position / _numColumns == 0 ? _topSpace : 0;
            convertView.setPadding(0,  topSpace, 0, 0);
            int width = (position + 1) % _numColumns == 0 ? _rightPicWidth : _picWidth;
            int height = _picWidth + topSpace;
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            // LayoutParams are replaced only when the size differs, so unchanged cells keep their
            // existing params.
            if (params == null || width != params.width || height != params.height) {
                params = new AbsListView.LayoutParams(
                        width,
                        height);
                convertView.setLayoutParams(params);
            }
            return convertView;

        }

    }

    /**
     * Builds the path once from the photo directory and the current time in milliseconds plus
     * .jpg. If the directory is unavailable it finishes the activity, shows a toast and returns
     * null, and a later call tries again.
     */
    private String takePhotoPath() {
        if (null == _takePhotoPath) {
            if (null == PathManager.instance().takePhotoDir()) {
                finish();
                ToastUtil.showLENGTH_SHORT("SD卡不可用，请打开存储权限！");
            } else {
                _takePhotoPath = PathManager.instance().takePhotoDir() + System.currentTimeMillis() + ".jpg";
            }
        }
        return _takePhotoPath;

    }

    /**
     * With camera permission granted, launches the system camera writing to a FileProvider URI for
     * the photo path, using the package name as the authority; it starts only when some activity
     * can handle the capture intent, else a toast is shown. Denial only shows a toast.
     */
    private void dealTakePhoto(){
        PermissionHelper.instance().requestCameraPermission(this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean success) {
                if(success){
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (null == takePhotoPath()) {
                        return;
                    }
                    File file = new File(takePhotoPath());
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SelectLocalPicturesActivity.this,getPackageName(),file));
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, kRequestCodeTakePhoto);
                    } else {
                        ToastUtil.showLENGTH_SHORT("相机不可用");
                    }
                }else {
                    com.obvalia.utils.toast.ToastUtil.showLENGTH_SHORT(R.string.permission_camera_deny);
                }
            }
        });
    }

    /**
     * Same pattern as open: request directly when permission is held, otherwise show the
     * explanation dialog and request once it is dismissed.
     */
    private void takePhoto() {
        if(PermissionHelper.instance().checkCameraPermission(this)){
            dealTakePhoto();
        }else {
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
     * Returns null both for a missing entry and for one whose bitmap was reclaimed.
     */
    private Bitmap getFromCache(long mediaId) {
        SoftReference<Bitmap> softBitmap = _caches.get(mediaId);
        return (softBitmap == null) ? null : softBitmap.get();
    }
    /**
     * Overwrites any earlier entry for the same media ID.
     */
    private void addToCache(long mediaId, Bitmap bitmap) {
        _caches.put(mediaId, new SoftReference<>(bitmap));
    }

    /**
     * Closes the panel, ignores a tap on the current bucket, and otherwise shows all items for the
     * all-items ID or filters _allPictures by bucket ID. Picks from other buckets stay in
     * _selectedPictures. Row positions index _allBuckets because the same list was handed to the
     * catalog adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toggleSelectCatalogView();

        LoadPictureTask.Bucket bucket = _allBuckets.get(position);
        if (_selectedBucketID == bucket.bucketID) {
            return;
        }

        viewSelectCatalog.setText(bucket.displayName);
        _selectedBucketID = bucket.bucketID;
        if (kAllPictureBucketID == _selectedBucketID) {
            // Assigns a fresh copy, while filtering clears and refills the current list in place;
            // neither path alters _allPictures.
            _selectedBucketPictures = new ArrayList<>(_allPictures);
        } else {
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
}
