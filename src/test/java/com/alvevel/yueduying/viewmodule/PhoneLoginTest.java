/*
 * Exercises phone-and-code login through VerifyCodeViewModel and the AccountImpl session, each
 * test on its own phone number. requestCode asks for a code and waits for the sent callback. logIn
 * then submits the code the server last issued for that phone and waits for the result fields that
 * the model's listener fills. Persistence is checked by building a fresh AccountImpl from
 * AccountImpl.helper(), which must read the same user id, token or nickname as the live instance.
 * Further tests cover a wrong code, renaming, a token refresh after expiry, and an unknown token.
 */
package com.alvevel.yueduying.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvevel.yueduying.ui.home.viewmodel.HomeViewModel;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.ModifyNickNameTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.StandInServer;
import standin.AppServer;

/** Login by phone and code, as the login screen drives it through its view model, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static AppServer server;
    /**
     * Null until the model reports a login result; JUnit creates a new instance per test method,
     * so each test starts with both fields unset.
     */
    private Boolean loginSucceeded;
    private String loginMessage;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private VerifyCodeViewModel requestCode(String phone) throws InterruptedException {
        VerifyCodeViewModel model = new VerifyCodeViewModel();
        Boolean[] sent = new Boolean[1];
        // Only the success flag of the six-argument callback matters here; the one-element array
        // lets the lambda write it out.
        model.setOnGotFinishedListener((success, needVerify, duration, message, needAlert, alertMsg) -> sent[0] = success);
        model.setLoginResult((success, msg) -> {
            loginSucceeded = success;
            loginMessage = msg;
        });
        model.getVerifyCode("86", phone);
        MainThread.idleUntil(() -> sent[0] != null);
        assertTrue("the code request is answered", sent[0]);
        return model;
    }

    private void logIn(String phone) throws InterruptedException {
        VerifyCodeViewModel model = requestCode(phone);
        // The code is read from the server's record for this phone, so the login uses the
        // genuinely issued code.
        model.phoneLogin("86", phone, server.lastCode(phone));
        MainThread.idleUntil(() -> loginSucceeded != null);
        assertTrue(loginMessage, loginSucceeded);
    }

    /**
     * Runs the rename task and waits for its callback. It returns the success flag and puts the
     * message into the caller's array, so a failure can be inspected.
     */
    private Boolean rename(String name, String[] message) throws InterruptedException {
        Boolean[] renamed = new Boolean[1];
        new ModifyNickNameTask(name, (success, msg) -> {
            renamed[0] = success;
            message[0] = msg;
        }).execute();
        MainThread.idleUntil(() -> renamed[0] != null);
        return renamed[0];
    }

    @Test
    public void codeLoginOpensASessionThatSurvivesARestart() throws Exception {
        String phone = "13800000001";
        logIn(phone);

        AppServer.User user = server.userByPhone(phone);
        AccountImpl account = AccountImpl.instance();
        assertEquals(user.mid, account.getUserId());
        assertEquals(user.token, account.getToken());
        // A new AccountImpl over the same helper acts like a restarted app: it must come up with
        // the saved user id and token.
        AccountImpl restarted = new AccountImpl(AccountImpl.helper());
        assertEquals(user.mid, restarted.getUserId());
        assertEquals(user.token, restarted.getToken());
    }

    @Test
    public void aWrongCodeIsRefusedAndLeavesTheSessionAsItWas() throws Exception {
        String phone = "13800000002";
        // Records whatever session earlier tests left behind, so the refusal can be shown to
        // change nothing.
        long userBefore = AccountImpl.instance().getUserId();
        String tokenBefore = AccountImpl.instance().getToken();
        VerifyCodeViewModel model = requestCode(phone);
        // Picks a code sure to differ from the issued one: 000000, unless that was issued, in
        // which case 111111.
        model.phoneLogin("86", phone, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        MainThread.idleUntil(() -> loginSucceeded != null);

        assertFalse(loginSucceeded);
        assertEquals("wrong verification code", loginMessage);
        // No user exists for the phone afterwards, so the failed login created no account.
        assertNull(server.userByPhone(phone));
        assertEquals(userBefore, AccountImpl.instance().getUserId());
        assertEquals(tokenBefore, AccountImpl.instance().getToken());
        assertEquals(userBefore, new AccountImpl(AccountImpl.helper()).getUserId());
    }

    @Test
    public void aSignedInUserRenamesAndTheServerKeepsTheName() throws Exception {
        String phone = "13800000003";
        logIn(phone);
        String[] message = new String[1];

        assertTrue(message[0], rename("Mia", message));
        assertEquals("Mia", server.userByPhone(phone).member.optString("name"));
        assertEquals("Mia", AccountImpl.instance().getNickName());
        assertEquals("Mia", new AccountImpl(AccountImpl.helper()).getNickName());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheNextRequestSucceeds() throws Exception {
        String phone = "13800000004";
        logIn(phone);
        AppServer.User user = server.userByPhone(phone);
        String expired = user.token;
        // From here the server refuses the old token; after the refresh, user.token holds the new
        // token, which the asserts below compare against.
        server.expireToken(user);

        HomeViewModel home = new HomeViewModel();
        home.getUserStatistics(); // refused as not signed in: the app refreshes its token with the key it was given
        // Waits until the session token changes, then checks that it equals the server's new token
        // both live and after a reload.
        MainThread.idleUntil(() -> !expired.equals(AccountImpl.instance().getToken()));
        assertEquals(user.token, AccountImpl.instance().getToken());
        assertEquals(user.token, new AccountImpl(AccountImpl.helper()).getToken());
        // The repeated request must now be answered, which gives the statistics live data a value.
        home.getUserStatistics();
        MainThread.idleUntil(() -> home.getUserStatisticsLiveData().getValue() != null);
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsRefused() throws Exception {
        // A token the server never issued; the rename must fail with the not-signed-in message.
        AccountImpl.instance().setToken("expired");
        String[] message = new String[1];

        assertFalse(rename("Leo", message));
        assertEquals("not signed in", message[0]);
    }
}
