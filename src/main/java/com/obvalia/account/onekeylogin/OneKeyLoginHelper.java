/*
 * Wraps the one-key login SDK in static state shared by all callers. init stores the appId and,
 * when the SDK reports init code 1022, starts a phone info fetch; any other init code is cached as
 * if it were a fetch result. getPhoneInfo caches the returned code and message and records the
 * pre-fetch state. start later reads only that cache: a cached 1022 applies the UI configs and
 * opens the auth page, whose callbacks turn SDK codes into LoginListener calls and end with the
 * appId and a login token. So an init, and the fetch it triggers, must finish before start can
 * succeed.
 */
package com.obvalia.account.onekeylogin;

import android.content.Context;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.obvalia.log.TkLog;

import org.json.JSONObject;

public class OneKeyLoginHelper {
    private static final String TAG = "one_key_login";
    /**
     * Set by init and passed to getPhoneNumberSuccess with the token; stays null if init never got
     * a non-empty id.
     */
    private static String appId;

    //一键登录相关的SDK初始化接口返回和获取手机号接口返回的状态码
    public static int GET_PHONE_INFO_SUC = 1022;//初始化成功状态为1022
    /**
     * Left at 0, also the default of preGetPhoneInfoState, so the state reads as INIT until the
     * first fetch result arrives.
     */
    public static int PRE_GET_PHONE_INFO_INIT;
    public static int PRE_GET_PHONE_INFO_SUC = 1;
    public static int PRE_GET_PHONE_INFO_FAIL = 2;

    /**
     * Result of the most recent callback, from a failed init or from getPhoneInfo; phoneInfoCode
     * starts at 0 and so counts as a failure in start.
     */
    private static String phoneInfoResult;
    private static int phoneInfoCode;

    //预拉取手机信息的状态
    private static int preGetPhoneInfoState;

    /**
     * Returns without any callback on a null context or an empty appId, leaving the cached result
     * unchanged.
     */
    public static void init(Context context, String appId) {
        if (null == context || TextUtils.isEmpty(appId)) {
            return;
        }

        OneKeyLoginHelper.appId = appId;
        OneKeyLoginManager.getInstance().init(context, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == GET_PHONE_INFO_SUC){
                    getPhoneInfo();
                    TkLog.d(TAG, "  initSuccess code  "+code+"  result  "+result);
                }else {
                    // A failed init is cached like a fetch result, so a later start reports it
                    // through getPhoneInfoFail.
                    phoneInfoCode = code;
                    phoneInfoResult = result;
                    TkLog.d(TAG, "  initFail  code  "+code+"  result  "+result);
                }
            }
        });
    }

    /**
     * Like init(Context, String), but listener gets either the failed init code or, after a
     * successful init, the phone info result.
     */
    public static void init(Context context, String appId, final PhoneInfoListener listener) {
        if (null == context || TextUtils.isEmpty(appId)) {
            return;
        }

        OneKeyLoginHelper.appId = appId;
        OneKeyLoginManager.getInstance().init(context, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == GET_PHONE_INFO_SUC){
                    getPhoneInfo(listener);
                    TkLog.d(TAG, "  initSuccess code  "+code+"  result  "+result);
                }else {
                    phoneInfoCode = code;
                    phoneInfoResult = result;
                    listener.getPhoneInfo(code, result);
                    TkLog.d(TAG, "  initFail  code  "+code+"  result  "+result);
                }
            }
        });
    }

    public static void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * Fetches without a listener; the result is only cached.
     */
    public static void getPhoneInfo() {
        getPhoneInfo(null);
    }

    public static void getPhoneInfo(final PhoneInfoListener listener) {
        // Start time for the flash_time event: a callback 350 ms later reports flash_time:350.
        final long start = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                TkLog.reportEvent("Login_Page", "flash_time:" + (System.currentTimeMillis() - start));
                // Overwrites whatever init cached, so start sees the latest result.
                phoneInfoCode = code;
                phoneInfoResult = result;
                if (phoneInfoCode == GET_PHONE_INFO_SUC) {
                    preGetPhoneInfoState = PRE_GET_PHONE_INFO_SUC;
                } else {
                    preGetPhoneInfoState = PRE_GET_PHONE_INFO_FAIL;
                }

                if (null != listener){
                    listener.getPhoneInfo(code, result);
                }
            }
        });
    }

    /**
     * Gives 0 until a fetch result arrives, then PRE_GET_PHONE_INFO_SUC or
     * PRE_GET_PHONE_INFO_FAIL.
     */
    public static int getPreGetPhoneInfoState() {
        return preGetPhoneInfoState;
    }

    /**
     * 拉起鉴权页面
     */
    private static void openAuthActivity(final OneKeyLoginHelper.LoginListener listener) {
        // Code 1000 from this callback counts as the page opening; any other code goes to
        // getOpenLoginAuthStatusFail.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (code == 1000) {
                    listener.getOpenLoginAuthStatusSuccess(code, result);
                    TkLog.d(TAG, "  getOpenLoginAuthStatusSuccess code  "+code+"  result  "+result);
                } else {
                    listener.getOpenLoginAuthStatusFail(code, result);
                    TkLog.d(TAG, "  getOpenLoginAuthStatusFail code  "+code+"  result  "+result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // On 1000 the token is read from the JSON result; an empty or missing token is
                // reported as getPhoneNumberFail, not success.
                if (code == 1000) {
                    TkLog.d(TAG, "  getOneKeyLoginStatusSuccess code  "+code+"  result  "+result);
                    try {
                        String token = new JSONObject(result).optString("token");
                        if (TextUtils.isEmpty(token)) {
                            listener.getPhoneNumberFail(" result param is empty " + result);
                            return;
                        }
                        listener.getPhoneNumberSuccess(appId, token);
                    } catch (Exception e) {
                        listener.getPhoneNumberFail(e.toString());
                        e.printStackTrace();
                    }
                } else if (code == 1011) {
                    TkLog.d(TAG, "  finishAuthActivity  ");
                    listener.finishAuthActivity(code, result);
                } else {
                    listener.getPhoneNumberFail("code " + code + " result " + result);
                    TkLog.d(TAG, "  getOneKeyLoginStatusFail code  "+code+"  result  "+result);
                }
            }
        });
        // Only action type 3 is handled: code 1 reports the checkbox as selected, any other code
        // as not selected.
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int code, String result) {
                if (type == 3){
                    listener.isOnKeyLoginCheckBoxSelected(code == 1);
                }
            }
        });
    }

    /**
     * Does nothing if the listener or either config is null. Works only from the cache, so calling
     * it before any callback reports getPhoneInfoFail(0, null).
     */
    public static void start(final OneKeyLoginHelper.LoginListener listener, ShanYanUIConfig fenroNiaUIConfig,ShanYanUIConfig fenroNiaUIConfigLand) {
        if (listener == null || fenroNiaUIConfig == null || fenroNiaUIConfigLand == null) {
            return;
        }
        if (phoneInfoCode == GET_PHONE_INFO_SUC){
            listener.getPhoneInfoSuccess(phoneInfoCode, phoneInfoResult);
            // The portrait and landscape configs are applied before openAuthActivity opens the
            // page.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(fenroNiaUIConfig, fenroNiaUIConfigLand);
            openAuthActivity(listener);
            TkLog.d(TAG, "  getPhoneInfoSuccess phoneInfoCode  "+phoneInfoCode+" phoneInfoResult "+phoneInfoResult);
        }else {
            listener.getPhoneInfoFail(phoneInfoCode, phoneInfoResult);
            TkLog.d(TAG, "  getPhoneInfoFail  phoneInfoCode  "+phoneInfoCode+" phoneInfoResult "+phoneInfoResult);
        }
    }

    /**
     * Receives the raw code and message from a failed init or from getPhoneInfo.
     */
    public interface PhoneInfoListener{
        void getPhoneInfo(int code, String result);
    }

    /**
     * Calls follow start's order: phone info check, page open, then login result, page close, or
     * checkbox changes.
     */
    public interface LoginListener {

        //预先获取手机信息的结果
        void getPhoneInfoSuccess(int code, String result);

        void getPhoneInfoFail(int code, String result);

        //拉起鉴权页面的结果
        void getOpenLoginAuthStatusSuccess(int code, String result);

        void getOpenLoginAuthStatusFail(int code, String result);

        //拉起鉴权页面，点击免密登录，sdk获取到手机号的结果
        void getPhoneNumberFail(String result);

        void getPhoneNumberSuccess(String appId, String token);

        //关闭页面
        void finishAuthActivity(int code, String result);

        void isOnKeyLoginCheckBoxSelected(boolean selected);
    }
}
