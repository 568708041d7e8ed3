/*
 * Uninstantiable facade; instance() forwards straight to AccountImpl.instance(), adding no state
 * or checks.
 */
package com.obvalia.account;

/**
 * Entry point to the signed-in account; hands out the same instance as AccountImpl.instance().
 */
public final class AccountManager {
    private AccountManager() {
    }

    public static AccountImpl instance() {
        return AccountImpl.instance();
    }
}
