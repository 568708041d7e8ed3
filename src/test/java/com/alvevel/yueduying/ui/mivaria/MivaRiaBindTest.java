/*
 * Opens the device list the way a web page's route does, for a signed-in user who has granted
 * camera permission. It drives the list through private fields read with ReflectionHelpers. The
 * first test hands the list a scan result whose address the server answers with a device, binds
 * that device on the bind screen, then returns to the list to see it and unbind it. The second
 * hands over an address that names no device and waits for the busy overlay to go away. busy
 * searches the window's whole view tree for that overlay.
 */
package com.alvevel.yueduying.ui.mivaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.ui.widget.XCProgressHUD;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * Device binding, as the web page's "bind_device_list" call opens it: the empty list offers a slot to bind; the
 * device's QR code is scanned, its maker's server names the device, binding it puts it in the list, unbinding removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MivaRiaBindTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aScannedDeviceIsBoundListedAndUnbound() throws Exception {
        ActivityController<MivaRiaListActivity> listScreen = openList("13800000062");
        MivaRiaListActivity list = listScreen.get();
        // Private fields are read by name through reflection, so renaming them breaks these tests
        // at run time rather than at compile time.
        RecyclerView devices = ReflectionHelpers.getField(list, "recyclerView");
        // The list starts with one row: the free slot offering to bind.
        MainThread.idleUntil(() -> devices.getChildCount() == 1);
        TextView bind = ReflectionHelpers.getField(devices.getChildAt(0), "tvBind");
        assertEquals("去绑定", bind.getText().toString());

        bind.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        // 10000 is the request code the bind tap starts the scanner with, and the result is
        // delivered back under that code.
        assertEquals(10000, scan.requestCode);
        // Delivers the scan as if the scanner had returned: the "SCAN_RESULT" text is a server
        // address ending in the device's code.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", server.url() + "/mivaria/qr/bear-77"));
        // Forgets the scanner start, so the wait below sees only what the list starts after
        // handling the scan.
        shadowOf(list).clearNextStartedActivities();
        // peek leaves the intent in the queue for the getNextStartedActivity call that builds the
        // bind screen.
        MainThread.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        MivaRiaBindActivity bindScreen = Robolectric.buildActivity(MivaRiaBindActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View bound = ReflectionHelpers.getField(bindScreen, "bindSuccRoot");
        assertEquals(View.GONE, bound.getVisibility());
        ReflectionHelpers.<View>getField(bindScreen, "tvBind").performClick();
        // The success view appears only after the server accepts the bind.
        MainThread.idleUntil(() -> bound.getVisibility() == View.VISIBLE);

        // Pausing and resuming acts as returning to the list, which reloads it from the server.
        listScreen.pause().resume();
        // Two items means the bound device plus the free slot. Requiring a child as well keeps
        // getChildAt(0) from being null.
        MainThread.idleUntil(() -> devices.getAdapter().getItemCount() == 2 && devices.getChildCount() > 0);
        View first = devices.getChildAt(0);
        // The bound device is listed first and shows the code taken from the scanned address.
        assertEquals("bear-77", ReflectionHelpers.<TextView>getField(first, "tvMode").getText().toString());
        ReflectionHelpers.<TextView>getField(first, "tvBind").performClick();
        // The unbind dialog is read only after the tap, because that tap is what makes the list
        // show it. Its tvRight side confirms the unbind.
        Object dialog = ReflectionHelpers.getField(list, "unbindDlg");
        ReflectionHelpers.<View>getField(dialog, "tvRight").performClick();
        // Back to a single row, and that row is the free slot again.
        MainThread.idleUntil(() -> devices.getAdapter().getItemCount() == 1 && devices.getChildCount() == 1
                && "去绑定".equals(ReflectionHelpers.<TextView>getField(devices.getChildAt(0), "tvBind").getText().toString()));
    }

    @Test
    public void aScannedCodeThatNamesNoDeviceLeavesTheListFree() throws Exception {
        MivaRiaListActivity list = openList("13800000069").get();
        RecyclerView devices = ReflectionHelpers.getField(list, "recyclerView");
        MainThread.idleUntil(() -> devices.getChildCount() == 1);
        ReflectionHelpers.<TextView>getField(devices.getChildAt(0), "tvBind").performClick();
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();

        // The code's address answers a picture, not a device: the busy overlay goes away.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", server.url() + "/placeholder/poster.png"));
        // The decor view holds everything in the window, including any overlay added on top of the
        // content.
        ViewGroup root = (ViewGroup) list.getWindow().getDecorView();
        MainThread.idleUntil(() -> !busy(root));
    }

    /** The device list as a web page's route opens it, for a signed-in user who lets the app use the camera. */
    private static ActivityController<MivaRiaListActivity> openList(String phone) throws InterruptedException {
        logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        MivaRiaListActivity.open(web);
        return Robolectric.buildActivity(MivaRiaListActivity.class, shadowOf(web).getNextStartedActivity()).setup();
    }

    /**
     * Depth-first search that returns true at the first XCProgressHUD found at any depth. In the
     * test below, && binds tighter than ||.
     */
    private static boolean busy(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof XCProgressHUD || child instanceof ViewGroup && busy((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
