/*
 * Static helpers shared by the login tasks. parseBasicAccountInfo checks that a login reply
 * carries a positive "mid". changeAccountData copies the reply's id, password and token into the
 * AccountImpl singleton and lets it parse the remaining fields, and saveAccountData persists that
 * singleton. Callers run them in that order: check, change, save. checkPassword is independent: it
 * grades a candidate password, returning a negative code for each kind of rejection and 0 when the
 * password is accepted.
 */
package com.obvalia.account;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AccountUtils {
    /**
     * optLong yields 0 when "mid" is absent or not numeric, so a missing id and an id of 0 or
     * below both count as failure.
     */
    public static boolean parseBasicAccountInfo(JSONObject loginResultData) {
        final long uid = loginResultData.optLong("mid");

        return uid > 0;
    }

    public static void changeAccountData(JSONObject loginResultData) {
        long mid = loginResultData.optLong("mid");
        // Takes "pw" from the reply itself; optString yields an empty string when the key is
        // absent.
        String pw = loginResultData.optString("pw");
        String token = loginResultData.optString("token");
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.setAccountData(false, mid, pw, token);
        // Runs after setAccountData on the same singleton, so fields parsed from the reply are
        // applied on top of the id and token just set.
        accountImpl.parseAccountInfo(loginResultData);
    }

    public static void saveAccountData() {
        AccountImpl accountImpl = AccountImpl.instance();
        accountImpl.saveToPreference();
    }

    /**
     * Checks run in a fixed order and the first failure wins: empty, any whitespace, shorter than
     * 8, longer than 16, then at least two of uppercase, lowercase, digit and non-word character.
     * Example: "a b" returns -4, not -3, because whitespace is tested before length. "Abcdefgh"
     * returns 0 at the first pair test, and "abcdefgh" returns -1.
     */
    public static int checkPassword(String pwdStr) {

        if (TextUtils.isEmpty(pwdStr)) {
            return -5;//不能为空
        }
        Pattern p = Pattern.compile("\\s+");
        Matcher m = p.matcher(pwdStr);
        if (m.find())
            return -4;//不能携带空格
        if (pwdStr.length() < 8)
            return -3;//不能少于8位
        if (pwdStr.length() > 16)
            return -2;//不能大于16位
        // Each pattern uses two lookaheads to require one character of each class anywhere in the
        // string; matches() must cover the whole input, which the trailing .{1,} does.
        p = Pattern.compile("^(?=.*?[A-Z])(?=(.*[a-z]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//a-z~A-Z
        p = Pattern.compile("^(?=.*?[A-Z])(?=(.*[\\d]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//A-Z~0-9
        p = Pattern.compile("^(?=.*?[A-Z])(?=(.*[\\d]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//A-Z~0-9
        p = Pattern.compile("^(?=(.*[a-z]){1,})(?=(.*[\\d]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//a-z~0-9
        // \W means any character other than a letter, digit or underscore, so "_" counts as no
        // class here: "abcdefg_" returns -1.
        p = Pattern.compile("^(?=.*?[A-Z])(?=(.*[\\W]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//A-Z~特殊符号
        p = Pattern.compile("^(?=(.*[a-z]){1,})(?=(.*[\\W]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//a-z~特殊符号
        p = Pattern.compile("^(?=(.*[\\d]){1,})(?=(.*[\\W]){1,}).{1,}$");
        m = p.matcher(pwdStr);
        if (m.matches())
            return 0;//0-9~特殊符号
        return -1;//必需包含(大写字母、小写字母、数字、特殊字符)中的任意两类
    }
}
