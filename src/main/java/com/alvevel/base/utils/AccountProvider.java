/*
 * Lazily creates one shared Account backed by a DefaultAccountEnvironment, using double-checked
 * locking. The volatile field lets other threads see the fully built instance without taking the
 * lock. getAccountTask forwards to that instance and creates it on first use.
 */
package com.alvevel.base.utils;

import com.obvalia.account.Account;
import com.obvalia.account.AccountApi;
import com.obvalia.account.DefaultAccountEnvironment;

/**
 * 操作当前账户的统一服务管理类
 */
public class AccountProvider {

    private static volatile Account sAccount;

    public static Account getAccount() {
        if (sAccount != null) {
            return sAccount;
        }

        synchronized (AccountProvider.class) {
            if (sAccount == null) {
                sAccount = Account.createInstance(new DefaultAccountEnvironment());
            }
        }

        return sAccount;
    }

    public static AccountApi getAccountTask() {
        return getAccount().getAccountTask();
    }

}
