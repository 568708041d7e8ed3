/*
 * Uninstantiable constant holder that republishes one R.string id for account code; it contains no
 * logic.
 */
package com.obvalia.account;

import com.obvalia.utils.R;

/**
 * String resource ids the account uses, from R.string.
 */
public final class AccountStrings {

    private AccountStrings() {
    }

    public static final int default_personal_sign = R.string.default_personal_sign;
}
