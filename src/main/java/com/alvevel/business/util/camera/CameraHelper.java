/*
 * Static helpers that check which cameras the device reports, through the legacy Camera API and
 * package features, and gather the results in CameraFeature.
 */
package com.alvevel.business.util.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.obvalia.utils.ContextUtil;

import java.util.Comparator;

public class CameraHelper {
    public final static int GET_CAMERA_ID_ERROR = -1;

    /**
     * 获得后置摄像头
     *
     * @return camera id
     */
    public static int getBackCameraId() {
        if (isCameraSupported(Camera.CameraInfo.CAMERA_FACING_BACK)) {
            // Returns the facing constant itself when a back camera exists, not the index found
            // while enumerating.
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        return GET_CAMERA_ID_ERROR;
    }

    /**
     * 获得前置摄像头
     *
     * @return camera id
     */
    public static int getFrontCameraId() {
        if (isCameraSupported(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return GET_CAMERA_ID_ERROR;
    }

    /**
     * 判断是否有指定摄像头
     *
     * @param facing Camera.CameraInfo.CAMERA_FACING_FRONT 或 Camera.CameraInfo.CAMERA_FACING_BACK
     * @return true: 有；false: 无
     */
    public static boolean isCameraSupported(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numOfCameras = Camera.getNumberOfCameras();
        // Walks every camera index while reusing one CameraInfo. It returns true on the first
        // match and false when no camera is reported.
        for (int i = 0; i < numOfCameras; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查设备是否有摄像头
     *
     * @return true: 有；false: 无
     */
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 用于比较Camera.Size
     */
    public static class CameraSizeComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Orders sizes by width only, ascending; sizes of equal width compare as equal
            // whatever their heights.
            return lhs.width - rhs.width;
        }
    }

    public static CameraFeature getCameraFeature() {
        return new CameraFeature();
    }

    public static class CameraFeature{
        public boolean mSupportCamera;
        public boolean mHasFront;
        public boolean mHasBack;

        public CameraFeature(){
            mSupportCamera = checkCameraHardware(ContextUtil.getContext());
            // The getter's result is passed back in as a facing value. With no front camera it is
            // -1, which matches no camera's facing, so the flag is false.
            mHasFront = isCameraSupported(getFrontCameraId());
            mHasBack = isCameraSupported(getBackCameraId());
        }
    }
}
