/*
 * Lazily creates one shared Account built with an AccountHelperImpl and hands out it and its
 * account task.
 */
package com.alvevel.base.utils;

import com.obvalia.account.Account;
import com.obvalia.account.AccountHelperImpl;
import com.obvalia.account.AccountApi;

public class AccountUtil {

    private static volatile Account sAccount;

    public static AccountApi getAccountTask() {
        return getAccount().getAccountTask();
    }

    public static Account getAccount() {
        if (null != sAccount) {
            return sAccount;
        }

        // The volatile field lets the fast path skip the lock. The second null check inside the
        // lock stops two racing threads from both creating an instance.
        synchronized (AccountUtil.class) {
            if (null == sAccount) {
                sAccount = Account.createInstance(new AccountHelperImpl());
            }
        }

        return sAccount;
    }
}
