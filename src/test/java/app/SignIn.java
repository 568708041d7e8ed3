/*
 * Signs a phone number in with two round trips: it requests a code and waits for that reply. It
 * then logs in with the code the server recorded for that phone and asserts success.
 */
package app;

import static org.junit.Assert.assertTrue;

import com.alvevel.yueduying.viewmodule.VerifyCodeViewModel;

import standin.AppServer;

/** Signs a phone in as the login screen does, through its view model, with the code that the stand-in server texted. */
public final class SignIn {
    private SignIn() {
    }

    public static void logIn(AppServer server, String phone) throws InterruptedException {
        VerifyCodeViewModel model = new VerifyCodeViewModel();
        // Slot 0 holds the code request's outcome and slot 1 the login's; each stays null until
        // its listener runs.
        Boolean[] done = new Boolean[2];
        model.setOnGotFinishedListener((success, needVerify, duration, message, needAlert, alertMsg) -> done[0] = success);
        model.setLoginResult((success, msg) -> done[1] = success);
        model.getVerifyCode("86", phone);
        MainThread.idleUntil(() -> done[0] != null);
        model.phoneLogin("86", phone, server.lastCode(phone));
        MainThread.idleUntil(() -> done[1] != null);
        assertTrue("signed in", done[1]);
    }
}
