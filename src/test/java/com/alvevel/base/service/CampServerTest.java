/*
 * Exercises MrdBookListDialogViewModel on top of CampServer with a signed-in user. createBookList
 * and getUserBookList deliver their results through lambdas that return null, and each test pumps
 * the main looper until the callback fires. The first test creates a list and reads the page back,
 * checking the offset and hasMore. The second test uses a duplicate name to see how a refusal
 * surfaces. The view model shows it as a toast without calling back, while CampServer reports it
 * through onFailure with the server's status and message.
 */
package com.alvevel.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvevel.yueduying.ui.mrd.bean.BookListItem;
import com.alvevel.yueduying.ui.mrd.bean.UserBookList;
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdBookListDialogViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** The book list dialog's view model creates and lists the user's book lists through CampServer. */
@RunWith(RobolectricTestRunner.class)
public class CampServerTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void aCreatedBookListComesBackAsTheModelAndIsListed() throws Exception {
        logIn("13800000021");
        // Each test signs in as its own user, so its book lists do not mix with another test's.
        MrdBookListDialogViewModel model = new MrdBookListDialogViewModel(RuntimeEnvironment.getApplication());
        BookListItem[] created = new BookListItem[1];
        model.createBookList("Bedtime", item -> {
            created[0] = item;
            return null;
        });
        MainThread.idleUntil(() -> created[0] != null);
        assertEquals("Bedtime", created[0].getName());

        UserBookList[] page = new UserBookList[1];
        model.getUserBookList(result -> {
            page[0] = result;
            return null;
        });
        MainThread.idleUntil(() -> page[0] != null);
        assertEquals(3, page[0].getItems().size()); // after the user's two system lists, liked and played
        assertEquals(created[0].getId(), page[0].getItems().get(2).getId());
        assertEquals("Bedtime", page[0].getItems().get(2).getName());
        // The offset equals the three items read, and no further page is reported.
        assertEquals(3, model.getOffset());
        assertFalse(model.getHasMore());
    }

    @Test
    public void aRefusedCallReachesTheCallbackAsAFailureWithTheServersRet() throws Exception {
        logIn("13800000022");
        MrdBookListDialogViewModel model = new MrdBookListDialogViewModel(RuntimeEnvironment.getApplication());
        // Index 0 records the first create and index 1 the duplicate.
        boolean[] called = new boolean[2];
        model.createBookList("Zoo", item -> {
            called[0] = true;
            return null;
        });
        // The first create must finish before the second, so the name already exists when the
        // duplicate arrives.
        MainThread.idleUntil(() -> called[0]);
        model.createBookList("Zoo", item -> {
            called[1] = true;
            return null;
        });
        // The view model reports this refusal only as a toast, so the test waits on the toast text
        // rather than on a callback.
        MainThread.idleUntil(() -> "创建失败,该名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(called[1]);

        Object[] failure = new Object[2];
        // Called on CampServer directly to see the failure that the view model turned into a
        // toast.
        CampServer.INSTANCE.createUserBookList("Zoo", null, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onFailure(Integer status, String msg, Throwable e) {
                failure[0] = status;
                failure[1] = msg;
            }
        });
        MainThread.idleUntil(() -> failure[0] != null);
        // The server's ret value arrives as the status argument.
        assertEquals(-1, failure[0]);
        assertEquals("name exists", failure[1]);
    }
}
