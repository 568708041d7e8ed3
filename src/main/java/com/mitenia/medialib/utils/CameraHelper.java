/*
 * Launches photo or video capture from a fragment once the needed runtime permissions are held.
 * showCameraAction checks camera permission. If it is missing, a CameraPermission tips view is
 * shown and clicking it starts the request; otherwise the request is made at once. A granted
 * result reaches startCamera, which for type 1 sends a system image-capture intent aimed at a
 * temporary file. Other types repeat the same check, tips and request pattern for the microphone
 * before starting CustomCameraActivity.
 */
package com.mitenia.medialib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.mitenia.medialib.CustomCameraActivity;
import com.alvevel.base.permission.BasePermission;
import com.alvevel.base.permission.CameraPermission;
import com.alvevel.base.permission.VoiceRecordPermission;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.File;

public class CameraHelper {

    /**
     * 请求相机的requestCode，方便在onActivityResult()中获取图片数据
     */
    public static final int REQUEST_CAMERA = 0x20;
    /**
     * Output file of the latest photo intent; each getCameraIntent call replaces it, and it is
     * null when no temporary file could be made.
     */
    public static File mTmpFile;

    /**
     * Reached only after camera permission is granted, so it goes straight to capture without
     * checking again.
     */
    static void openCamera(Fragment fragment, int type) {
        startCamera(fragment, type);
    }

    private static Intent getCameraIntent(Activity activity) {
        Intent cameraIntent = new Intent();
        //用于调用系统相机拍照的action
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //用于获取图片的Uri地址
        mTmpFile = StatusBarUtils.createTmpFile(activity, ".jpg");
        // Without a temporary file, null is returned and startCamera launches nothing.
        if (mTmpFile != null) {
            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException when no provider is declared with that authority.
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", mTmpFile);
            //制定用于保存图片的Uri地址
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            //通过设置标志位，给其他的应用临时授权访问这个目录的权限
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return cameraIntent;
        } else {
            return null;
        }
    }

    private static void requestPermissions(Fragment fragment, int type) {
        Activity curAct = fragment.getActivity();
        boolean rst = PermissionHelper.instance().checkCameraPermission(curAct);

        // One-element array so the anonymous callbacks can read and clear the tips view, which is
        // assigned only after the listener is built.
        final BasePermission[] permissionTipsHelper = new BasePermission[1];

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.instance().requestCameraPermission(
                        curAct,
                        new PermissionHelper.PermissionGrantCallback() {
                            @Override
                            public void permissionRequestResult(boolean result) {
                                if (result) {
                                    CameraHelper.openCamera(fragment, type);
                                    // On success the tips view, if there is one, is dismissed and
                                    // dropped so later results cannot touch it.
                                    if (permissionTipsHelper[0] != null) {
                                        permissionTipsHelper[0].dismiss();
                                        permissionTipsHelper[0] = null;
                                    }
                                } else {
                                    // On denial the tips reappear with the rationale flag forced
                                    // true; when permission was already held no tips view exists
                                    // and nothing is shown.
                                    if (permissionTipsHelper[0] != null) {
                                        permissionTipsHelper[0].showTips(true, true);
                                    }
                                }
                            }
                        });
            }
        };

        // Without permission nothing is requested until the user clicks the tips view; the
        // rationale result is only passed on to showTips.
        if (!rst) {
            permissionTipsHelper[0] = new CameraPermission();
            permissionTipsHelper[0].initTipsView(curAct, onClickListener);
            boolean isHintSet = ActivityCompat.shouldShowRequestPermissionRationale(
                    curAct, Manifest.permission.CAMERA);
            permissionTipsHelper[0].showTips(true, isHintSet);
            return;
        }

        // Permission is already held, so the request runs at once with a null view and its
        // callback result decides whether capture starts.
        onClickListener.onClick(null);
    }

    public static void showCameraAction(Fragment fragment, int type) {
        requestPermissions(fragment, type);
    }

    /**
     * Type 1 takes a photo; any other value records video, which also needs microphone permission.
     */
    private static void startCamera(Fragment fragment, int type) {
        // 拍摄照片
        if (type == 1) {
            Intent intent = getCameraIntent(fragment.getActivity());
            if (intent != null) {
                fragment.startActivityForResult(intent, REQUEST_CAMERA);
            }
            return;
        }

        final Activity curAct = fragment.getActivity();
        final BasePermission[] permissionTipsHelper = new BasePermission[1];
        boolean rst = PermissionHelper.instance().checkMicPhonePermission(curAct);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.instance().requestMicPhonePermission(
                        curAct,
                        new PermissionHelper.PermissionGrantCallback() {
                            @Override
                            public void permissionRequestResult(boolean result) {
                                if (result) {
                                    // 拍摄视频
                                    Intent intent = new Intent(curAct, CustomCameraActivity.class);
                                    // Video returns under the same request code as photos.
                                    fragment.startActivityForResult(intent, REQUEST_CAMERA);
                                    if (permissionTipsHelper[0] != null) {
                                        permissionTipsHelper[0].dismiss();
                                        permissionTipsHelper[0] = null;
                                    }
                                } else {
                                    if (permissionTipsHelper[0] != null) {
                                        permissionTipsHelper[0].showTips(true, true);
                                    }
                                }
                            }
                        });
            }
        };

        // Mirrors the camera flow, with the VoiceRecordPermission tips view and the RECORD_AUDIO
        // rationale.
        if (!rst) {
            permissionTipsHelper[0] = new VoiceRecordPermission();
            permissionTipsHelper[0].initTipsView(curAct, onClickListener);
            boolean isHintSet = ActivityCompat.shouldShowRequestPermissionRationale(
                    curAct, Manifest.permission.RECORD_AUDIO);
            permissionTipsHelper[0].showTips(true, isHintSet);
            return;
        }

        onClickListener.onClick(null);
    }
}
