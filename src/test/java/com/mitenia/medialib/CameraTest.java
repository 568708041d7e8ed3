/*
 * Calls CameraHelper.showCameraAction from a fragment hosted in a bare FragmentActivity, then
 * reads what that activity recorded as started for result. With 1, nothing starts until the camera
 * permission is granted. After that, an image-capture intent carries a content URI under the app's
 * provider, whose path ends with CameraHelper's temp file. With 2, and camera and microphone
 * granted, CustomCameraActivity starts. Built from that intent, it settles with its finish
 * container hidden, and closing it reports RESULT_OK with a flagged intent.
 */
package com.mitenia.medialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitenia.medialib.utils.CameraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainThread;
import app.camera.CustomCameraBinding;

/**
 * The camera action: a photo goes to the system camera with a file of the app's own for the picture; a video opens the
 * app's CameraX recorder once camera and microphone are granted, which hands its result back when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    private static Fragment hostFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so requireActivity works as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        return fragment;
    }

    @Test
    public void aPhotoIsTakenByTheSystemCameraIntoAFileOfTheAppOnceTheCameraIsGranted() {
        Fragment fragment = hostFragment();
        CameraHelper.showCameraAction(fragment, 1);
        // Without the camera grant, no capture intent is started.
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraHelper.showCameraAction(fragment, 1);
        // The same call, made again after the grant, now records an image-capture intent.
        Intent capture = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The authority is the package name plus ".provider"; for example, com.x gives
        // com.x.provider.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", output.getAuthority());
        // mTmpFile is the file the last call prepared; the URI's path must end with its name.
        assertTrue(output.getPath().endsWith(CameraHelper.mTmpFile.getName()));
    }

    @Test
    public void aVideoOpensTheRecorderWhichStaysIdleWithoutACameraAndHandsBackItsResultWhenClosed() throws Exception {
        // Both grants are given before the call, since the recorder opens only once camera and
        // microphone are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Fragment fragment = hostFragment();
        CameraHelper.showCameraAction(fragment, 2);
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CustomCameraActivity.class.getName(), opened.getComponent().getClassName());

        Activity camera = Robolectric.buildActivity(CustomCameraActivity.class, opened).setup().get();
        // The binding is attached to the first child of the content frame, which is the root of
        // the layout the activity set.
        CustomCameraBinding screen = CustomCameraBinding.bind(((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));
        // With no camera available, the finish container ends up gone and the close button stays
        // shown.
        MainThread.idleUntil(() -> screen.flFinishContainer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.btnClose.getVisibility());
        screen.btnClose.performClick();
        assertTrue(camera.isFinishing());
        // Closing still reports RESULT_OK, with an intent whose is_from_custom_camera extra is
        // true.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertNotNull(shadowOf(camera).getResultIntent());
        assertTrue(shadowOf(camera).getResultIntent().getBooleanExtra("is_from_custom_camera", false));
    }
}
