/*
 * Tests UserInfoViewModel.changeAvatar directly, without the info page, against an AppServer
 * started once for the class. The model gets the signed-in account's id both as the shown user and
 * as the account user. changeAvatar then starts the system picker, and the test feeds the picker's
 * result back into the activity by hand. The outcome is checked in four places: the session
 * account, the server's record, the stored upload bytes, and the Glide request attached to the
 * head view.
 */
package com.alvevel.yueduying.my.viewmode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.obvalia.account.Account;
import com.obvalia.utils.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.UploadPaths;

/** Changing one's own avatar: the picked picture is uploaded, set as the account's avatar and shown. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Signs in and returns the account's id, which the tests give the model as both ids or as one
     * of them.
     */
    private long logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
        return server.userByPhone(phone).mid;
    }

    /**
     * Writes a 16 by 16 JPEG to the app's cache directory; its bytes are what the upload must
     * carry.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAccountsAvatar() throws Exception {
        long me = logIn("13800000031");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoViewModel model = new UserInfoViewModel(activity.getApplication());
        model.setUserId(me);
        // With both ids equal, the avatar being changed is the account's own.
        model.setAccountUserId(me);
        ImageView head = new ImageView(activity);

        model.changeAvatar(activity, head);
        // The system picker hands back the chosen picture.
        File chosen = picture();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Hands back the file's URI as the picker's OK result, which resumes the avatar change.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        // The toast comes only after the upload and save have replied.
        MainThread.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String url = ((Account) SessionManager.getAccount()).getAvatarUrl();
        assertEquals(url, server.userByPhone("13800000031").member.getString("avatar"));
        // Uploads are stored by the path after "/files/" in the URL: indexOf finds where it
        // starts, and adding its 7 characters skips past it.
        byte[] uploaded = UploadPaths.FILES.get(url.substring(url.indexOf("/files/") + 7));
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), uploaded);
        // Shown: the head view loads the account's new avatar.
        Object request = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(url, ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void anotherUsersAvatarCannotBeChanged() throws Exception {
        long me = logIn("13800000032");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoViewModel model = new UserInfoViewModel(activity.getApplication());
        model.setUserId(me);
        // An account id one more than the shown user's, so the avatar is not one's own.
        model.setAccountUserId(me + 1);

        model.changeAvatar(activity, new ImageView(activity));
        // No picker is started for another user's avatar.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
