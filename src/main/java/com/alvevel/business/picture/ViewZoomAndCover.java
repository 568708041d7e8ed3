/*
 * A zoomable view for one picture, with a spinning progress icon shown while the picture
 * downloads. setPicture shows a cached file at once; otherwise it registers this view as the
 * picture's download listener and starts the download. onPictureDownloadFinish then shows the
 * image or an error, and ignores callbacks for pictures no longer bound. clear, which also runs on
 * detach, drops the listener. A long press offers a save item that checks storage permission,
 * possibly after a permission dialog, and saves the cached file.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.cydevex.ui.Clearable;
import cn.cydevex.ui.UiUtil;
import cn.cydevex.ui.widget.XCEditSheet;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.standdlg.BYDlgListenerAdapter;
import com.alvevel.business.widget.standdlg.OvalButtonPictureDlg;
import com.obvalia.image.Picture;
import com.obvalia.utils.permission.MediaSaveUtils;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewZoomAndCover extends FrameLayout implements Picture.PictureDownloadListener, Clearable, View.OnLongClickListener {

    private PhotoView photoView;

    /**
     * Tag that identifies the save item when the edit sheet reports a selection.
     */
    private final static int kTagSavePic = 100;
    private ImageView imageProgress;
    private RotateAnimation animation;

    private Picture _pic;
    /**
     * Cast to Activity when the long-press sheet is shown, so the view must be created with an
     * Activity context.
     */
    private final Context _context;

    /**
     * Inflates into this layout and must run before photoView or imageProgress is used.
     */
    private void commetInit() {
        LayoutInflater.from(_context).inflate(R.layout.zoom_image_layout, this);
        photoView = (PhotoView)findViewById(R.id.zoom_image_view);
        imageProgress = (ImageView)findViewById(R.id.imageProgress);
        buildAni();
    }

    public ViewZoomAndCover(final Context context, boolean mSelectAble) {
        super(context);
        _context = context;
        commetInit();
        photoView.setOnLongClickListener(this);

        // Outside select mode, a tap closes the host activity. In select mode taps do nothing, so
        // the selection bars stay on screen.
        if (!mSelectAble) {
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if(context instanceof Activity)
                        ((Activity)context).finish();
                }
            });
        }
    }

    /**
     * One full turn about the icon's centre every 1500 ms, linear and repeating until cleared.
     */
    private void buildAni() {
        animation = new RotateAnimation(0.0f,360.0f, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
    }

    private void showAni() {
        imageProgress.setVisibility(View.VISIBLE);
        imageProgress.startAnimation(animation);
    }

    private void hideAni() {
        // INVISIBLE keeps the icon's layout space, so hiding it does not shift the layout.
        imageProgress.setVisibility(INVISIBLE);
        imageProgress.clearAnimation();
    }

    public void setPicture(Picture picture) {
        // Unregisters from any previous picture first, so a late callback from it is not delivered
        // here.
        clear();
        _pic = picture;
        if (picture.hasLocalFile()) {
            hideAni();
            setLocalFileImage(picture);
        } else {
            showAni();
            // Blanks the old image while the new one loads.
            photoView.setImageBitmap(null);
            picture.registerPictureDownloadListener(this);
            picture.download(_context, true);
        }
    }

    private void setLocalFileImage(Picture picture) {
        photoView.setImageBitmap(picture.getActualBitmap());
    }

    @Override
    public void onPictureDownloadFinish(Picture picture, boolean success, int errorCode, String strErrorMsg) {
        // Ignores callbacks for a picture this view is no longer showing.
        if (_pic != picture) {
            return;
        }

        hideAni();
        picture.unregisterPictureDownloadListener(this);
        if (success) {
            setLocalFileImage(picture);
        } else {
            ToastUtil.showLENGTH_SHORT(strErrorMsg);
        }
    }

    @Override
    public void clear() {
        if (null != _pic) {
            _pic.unregisterPictureDownloadListener(this);
            _pic = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    @Override
    public boolean onLongClick(final View v) {
        ArrayList<XCEditSheet.EditSheetItem> items = new ArrayList<>();
        items.add(new XCEditSheet.EditSheetItem(kTagSavePic, AndroidPlatformUtil.isLanguageChinese()?"保存图片":"Save to Phone"));
        XCEditSheet.show((Activity) _context, null, items, new XCEditSheet.EditItemListener() {
            @Override
            public void onEditItemSelected(int itemTag) {
                if (kTagSavePic == itemTag) {
                    // The activity is found from the clicked view, and nothing happens if it is
                    // already destroyed.
                    final Activity activity = UiUtil.getActivityFromView(v);
                    if (BaseActivity.isDestroy(activity)) {
                        return;
                    }
                    if (PermissionHelper.instance().checkStoragePermission(activity)) {
                        requestPermission(activity);
                    } else {
                        OvalButtonPictureDlg.showPermissionDlg((FragmentActivity) activity, R.drawable.dlg_permission_second_photo, new BYDlgListenerAdapter() {
                            @Override
                            public void onDialogDismiss() {
                                super.onDialogDismiss();
                                requestPermission(activity);
                            }
                        });
                    }
                }
            }
        });
        return true;
    }

    /**
     * When permission is allowed, saves only when the bound picture has a local file, as the
     * file's name plus ".jpg", then shows two confirmation toasts. A denial shows the
     * storage-denied message.
     */
    private  void requestPermission(final Activity activity) {
        PermissionHelper.instance().requestStoragePermission(activity, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean allow) {
                if (allow) {
                    if(_pic.hasLocalFile()) {
                        File file = new File(_pic.cachePath());
                        Bitmap bitmapFile = BitmapFactory.decodeFile(_pic.cachePath());
                        MediaSaveUtils.INSTANCE.saveImage(bitmapFile, file.getName() + ".jpg");
                        ToastUtil.showLENGTH_LONG(AndroidPlatformUtil.isLanguageChinese()?"已保存":"Saved");
                        ToastUtil.showLENGTH_LONG(AndroidPlatformUtil.isLanguageChinese()?"已保存到":"Saved to ");
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_save);
                }
            }
        });
    }

}
