/*
 * Reads account fields from a server JSON object into the AccountImpl singleton, persists that
 * singleton, and grades a candidate password. parseBasicAccountInfo only tests whether "mid" is
 * positive. changeAccountData sets the id, "pw" and "token" on the singleton first, then passes
 * the whole object to parseAccountInfo for the remaining fields. saveAccountData is a separate
 * call, so nothing reaches preferences until a caller asks for it. checkPassword returns an int
 * code from -5 to 0 rather than throwing.
 */
package com.obvalia.account;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 信息账户关键信息解析
 */
public class AccountUtil {

    public static boolean parseBasicAccountInfo(JSONObject json) {
        // optLong yields 0 for a missing or non-numeric "mid", so such input returns false, as
        // does any negative id.
        long userId = json.optLong("mid");
        return userId > 0;
    }

    public static void changeAccountData(JSONObject json) {
        long userId = json.optLong("mid");
        String passwordMd5 = json.optString("pw");
        // optString gives an empty string rather than null for a missing key, so absent "pw" or
        // "token" are stored as empty strings.
        String token = json.optString("token");

        AccountImpl account = AccountImpl.instance();
        // The id, password and token are set before parseAccountInfo reads the same JSON.
        account.setAccountData(false, userId, passwordMd5, token);
        account.parseAccountInfo(json);
    }

    public static void saveAccountData() {
        AccountImpl.instance().saveToPreference();
    }

    /**
     * 密码校验, 密码长度为8-16位,必须为大写字母、小写字母、数字、符号中的两种以上组合；不能包含空格
     * -5 : 密码为空
     * -4 : 密码有空格
     * -3 : 密码小于8位
     * -2 : 密码大于16位
     * -1 : 密码为简单密码
     * 0 : 密码正确
     */
    public static int checkPassword(String password) {
        // Checks run in a fixed order and the first failure wins. For example, "ab cd" returns -4
        // before its length is looked at, and null or "" returns -5.
        if(TextUtils.isEmpty(password)) {
            return -5;
        }

        // 是否含有空白字符
        Pattern blankPattern = Pattern.compile("\\s+");
        Matcher blankMather = blankPattern.matcher(password);
        if(blankMather.find()) {
            return -4;
        }

        // Length counts UTF-16 chars after the whitespace check. "abc12" (5) gives -3, and a
        // 17-char string gives -2.
        if(password.length() < 8) {
            return -3;
        }

        if(password.length() > 16) {
            return -2;
        }

        // 两两组合：大写字母、小写字母
        String passwordRegEx5 = "^(?=.*?[A-Z])(?=(.*[a-z]){1,}).{1,}$";
        Pattern passwordPattern5 = Pattern.compile(passwordRegEx5);
        Matcher passwordMatcher5 = passwordPattern5.matcher(password);

        // 两两组合：大写字母、数字
        String passwordRegEx6 = "^(?=.*?[A-Z])(?=(.*[\\d]){1,}).{1,}$";
        Pattern passwordPattern6 = Pattern.compile(passwordRegEx6);
        Matcher passwordMatcher6 = passwordPattern6.matcher(password);

        // 两两组合：大写字母、特殊字符
        String passwordRegEx7 = "^(?=.*?[A-Z])(?=(.*[\\W]){1,}).{1,}$";
        Pattern passwordPattern7 = Pattern.compile(passwordRegEx7);
        Matcher passwordMatcher7 = passwordPattern7.matcher(password);

        // 两两组合：小写字母、数字
        String passwordRegEx8 = "^(?=(.*[a-z]){1,})(?=(.*[\\d]){1,}).{1,}$";
        Pattern passwordPattern8 = Pattern.compile(passwordRegEx8);
        Matcher passwordMatcher8 = passwordPattern8.matcher(password);

        // 两两组合：小写字母、特殊字符
        String passwordRegEx9 = "^(?=(.*[a-z]){1,})(?=(.*[\\W]){1,}).{1,}$";
        Pattern passwordPattern9 = Pattern.compile(passwordRegEx9);
        Matcher passwordMatcher9 = passwordPattern9.matcher(password);

        // 两两组合：数字、特殊字符
        String passwordRegEx10 = "^(?=(.*[\\d]){1,})(?=(.*[\\W]){1,}).{1,}$";
        Pattern passwordPattern10 = Pattern.compile(passwordRegEx10);
        Matcher passwordMatcher10 = passwordPattern10.matcher(password);

        // Any one pair is enough, so the order of these tests does not change the result.
        // "abcdefgh" matches none and gives -1, while "abcdefg1" matches the lower-case-and-digit
        // pattern and gives 0.
        if(passwordMatcher5.matches()
                || passwordMatcher6.matches()
                || passwordMatcher8.matches()
                || passwordMatcher7.matches()
                || passwordMatcher9.matches()
                || passwordMatcher10.matches()) {
            return 0;
        }

        return -1;
    }
}
