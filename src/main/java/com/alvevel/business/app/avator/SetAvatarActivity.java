/*
 * Base screen for changing an avatar. startSelectAvatar opens the local picture picker for one
 * image, and the chosen file goes to a crop screen that writes into clippedFile. A finished crop
 * comes back to onActivityResult under request code 1001, which subclasses handle. When the avatar
 * task calls back, onSetAvatarFinish dismisses the progress indicator, then either reloads and
 * shows the cropped file or shows the failure reason. clippedFile stays null when the platform
 * config forbids album use.
 */
package com.alvevel.business.app.avator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.cydevex.ui.widget.XCProgressHUD;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.picture.CropPicHelper;
import com.alvevel.business.picture.LoadPictureTask;
import com.alvevel.business.picture.SelectLocalPictureOption;
import com.alvevel.business.picture.SelectLocalPicturesActivity;
import com.alvevel.business.util.platfrom.PlatformConfigManager;
import com.obvalia.account.SetAvatarTask;
import com.obvalia.image.Util;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

public abstract class SetAvatarActivity extends BaseActivity implements SetAvatarTask.SetAvatarListener {
    /**
     * The same 800 limit appears as literals in compressPhoto and onSetAvatarFinish, not through
     * this constant.
     */
    protected static final int kPhotoMaxSaveSideLen = 800;
    /**
     * Subclasses receive a completed crop under this code, because onActivityResult forwards it.
     */
    protected final int kRequestCodeStartPhotoZoom = 1001;
    /**
     * Matches the literal 1000 used when opening the picker and when checking its result.
     */
    private final int kRequestCodeSelectAvatar = 1000;
    private Future rotateFileFuture;
    protected File clippedFile;
    private File tempFileOfSelect;

    @Override // com.alvevel.business.app.BaseActivity
    protected boolean initData() {
        if (!PlatformConfigManager.getInstance().forbidUseAlbum()) {
            // The crop output always goes to this one cache file, so each new crop replaces the
            // previous one.
            this.clippedFile = new File(AppInstance.getAppComponent().getPathManager().fileCacheDir() + "temp.clipped");
        }
        return true;
    }

    protected void startSelectAvatar() {
        // Closes the keyboard before the picker screen opens.
        AndroidPlatformUtil.hideSoftInput(this);
        SelectLocalPictureOption option = new SelectLocalPictureOption();
        option.mSelectCount = 1;
        // One picture, returned without a separate confirm step.
        option.bNeedConfirmSelect = false;
        SelectLocalPicturesActivity.open(this, option, 1000);
    }

    protected abstract void showAvatar(Bitmap bitmap);

    private boolean compressPhoto(File inputFile, File outputFile) {
        // Passes 800 as the size argument; on failure a long toast is shown and false is returned.
        if (com.obvalia.image.Util.compressPicture(inputFile, outputFile, 800)) {
            return true;
        }
        ToastUtil.showLENGTH_LONG(R.string.tips_save_photo_failed);
        return false;
    }

    @Override // com.obvalia.account.SetAvatarTask.SetAvatarListener
    public void onSetAvatarFinish(boolean bSuccess, String reason) {
        XCProgressHUD.dismiss(this);
        if (bSuccess) {
            // Reads the cropped file back with the 800 size limit to show the new avatar.
            showAvatar(com.obvalia.image.Util.loadImage(this.clippedFile.getPath(), 800));
            ToastUtil.showLENGTH_SHORT(R.string.success);
            return;
        }
        ToastUtil.showLENGTH_SHORT(reason);
    }

    private void startPhotoZoom(String photoPath) {
        // Removes the earlier crop so that the file holds only the new crop's output.
        this.clippedFile.delete();
        CropPicHelper.openCropActivity(this, Uri.fromFile(new File(photoPath)), Uri.fromFile(this.clippedFile));
    }

    @Override // com.alvevel.business.app.BaseActivity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<LoadPictureTask.Picture> pics;
        // -1 is Activity.RESULT_OK. A null or empty picture list is ignored, and only the first
        // picture is cropped.
        if (1000 == requestCode && -1 == resultCode && (pics = (ArrayList) data.getSerializableExtra("pics")) != null && !pics.isEmpty()) {
            startPhotoZoom(pics.get(0).getPath());
        }
        // A finished crop is forwarded as the zoom request code
        if (69 == requestCode && -1 == resultCode && CropPicHelper.getResult(data) != null) {
            onActivityResult(1001, resultCode, data);
        }
    }

    @Override // com.alvevel.business.app.BaseActivity
    protected void onDestroy() {
        super.onDestroy();
        Future future = this.rotateFileFuture;
        if (future != null) {
            // cancel(true) interrupts pending work that would otherwise outlive the destroyed
            // screen.
            future.cancel(true);
        }
    }
}
