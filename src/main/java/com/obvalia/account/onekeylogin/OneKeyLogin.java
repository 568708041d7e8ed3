/*
 * Wraps the one-key phone login SDK in static methods and shared static state. init hands the app
 * id to the SDK and, when initialization returns the success code, pre-fetches phone info; the
 * pre-fetch code and text are cached in static fields along with a three-state flag. start later
 * reads that cached code: on success it applies the UI configs and opens the authorization page,
 * whose callbacks send the login token, close events and checkbox changes to one
 * OneKeyLoginAuthListener. start therefore depends on a finished pre-fetch. Called earlier, it
 * reports failure with the cached values, code 0 and null text by default.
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

/****
 *  一键登录
 */
public class OneKeyLogin {

    /**
     * These are local states for preGetPhoneInfoState, separate from the SDK code below. For
     * example, a pre-fetch returning 1022 sets the state to 1.
     */
    public static  int PRE_GET_PHONE_INFO_INIT = 0; // 未预取号
    public static  int PRE_GET_PHONE_INFO_SUC = 1; // 预取号成功
    public static  int PRE_GET_PHONE_INFO_FAIL = 2; // 预取号失败
    /**
     * Compared against both the init status and the pre-fetch status. start opens the auth page
     * only when the cached code equals it.
     */
    public static int GET_PHONE_INFO_SUC = 1022;  // 预取号成功

    private static final String TAG = "one_key_login";
    private static final String STR_RESULT = "  result  ";
    private static final String STR_PHONE_INFO_RESULT = " phoneInfoResult ";

    /**
     * Set by either init overload and passed back to the listener together with the login token.
     */
    private static String appId;
    /**
     * Within this class, only getPhoneInfo's callback changes it, so it stays at INIT if init
     * fails or the pre-fetch never completes.
     */
    private static int preGetPhoneInfoState = PRE_GET_PHONE_INFO_INIT;
    /**
     * Overwritten by an init failure or by each pre-fetch result, and read by start to choose its
     * branch.
     */
    private static int  phoneInfoCode;    // 预取号状态码
    private static String phoneInfoResult; // 预取号结果


     static int getPhoneInfoCode() {
        return phoneInfoCode;
    }


     static void setPhoneInfoCode(int phoneInfoCode) {
        OneKeyLogin.phoneInfoCode = phoneInfoCode;
    }

     static void setPhoneInfoResult(String phoneInfoResult) {
        OneKeyLogin.phoneInfoResult = phoneInfoResult;
    }

     static void setPreGetPhoneInfoState(int preGetPhoneInfoState) {
        OneKeyLogin.preGetPhoneInfoState = preGetPhoneInfoState;
    }


     static String getAppId() {
        return appId;
    }

    /***
     *  释放视图
     */
    public static void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }


    /***
     *  初始化
     */
    public static void init(Context context,  String appId) {
        // A null context or empty appId makes init do nothing: no appId is stored and no pre-fetch
        // runs.
        if (context != null && !TextUtils.isEmpty(appId)) {
            OneKeyLogin.appId = appId;
            OneKeyLoginManager.getInstance().init(context,OneKeyLogin.appId, new InitListener() {
                @Override
                public void getInitStatus(final int code, String result) {
                    // The init status is checked against the same success code as the pre-fetch.
                    // On a match the pre-fetch starts with no listener. Otherwise the init code
                    // and text are cached, so start passes them to getPhoneInfoFail.
                    if (code == GET_PHONE_INFO_SUC) {
                        getPhoneInfo();
                        TkLog.d(TAG,"  initSuccess code  " + code + STR_RESULT + result);
                    } else {
                        phoneInfoCode = code;
                        phoneInfoResult = result;
                        TkLog.d(TAG,"  initFail  code  " + code + STR_RESULT + result);
                    }
                }
            });
        }
    }

    /***
     *  获取预取号信息
     */
    public static void start(final OneKeyLoginAuthListener l,
                             final ShanYanUIConfig authPageUIConfig,
                             final ShanYanUIConfig dialogConfig) {


        // All three arguments are required. If any is null, nothing happens and the listener is
        // never called.
        if (l != null && authPageUIConfig != null && dialogConfig != null) {
            // Uses the cached pre-fetch result instead of fetching now, so it is only as fresh as
            // the last getPhoneInfo callback.
            if (phoneInfoCode == GET_PHONE_INFO_SUC) {
                l.getPhoneInfoSuccess(phoneInfoCode, phoneInfoResult);
                // Applied before openAuthActivity so the page it opens can use these configs.
                OneKeyLoginManager.getInstance().setAuthThemeConfig(authPageUIConfig,dialogConfig);
                openAuthActivity(l);
                TkLog.d(TAG,"  getPhoneInfoSuccess phoneInfoCode  " + phoneInfoCode + STR_PHONE_INFO_RESULT + phoneInfoResult);
            } else {
                l.getPhoneInfoFail(phoneInfoCode, phoneInfoResult);
                TkLog.d(TAG,"  getPhoneInfoFail  phoneInfoCode  " + phoneInfoCode + STR_PHONE_INFO_RESULT + phoneInfoResult);
            }
        }
    }


    /***
     *  返回预取号的状态
     *  PRE_GET_PHONE_INFO_INIT / PRE_GET_PHONE_INFO_SUC / PRE_GET_PHONE_INFO_FAIL
     */
    public static int getPreGetPhoneInfoState() {
        return preGetPhoneInfoState;
    }

    /***
     * 获取号码
     */
    public static void getPhoneInfo() {
      // Pre-fetches without a caller callback; the cached code, text and state are still updated.
      getPhoneInfo(null);
    }

    /****
     *  设置一键登录
     */
    private static void openAuthActivity(final OneKeyLoginAuthListener l) {
        // The first callback reports whether the page opened, with 1000 as success as in the
        // listener docs. The second reports the login outcome.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (code == 1000) {
                    l.getOpenLoginAuthStatusSuccess(code, result);
                    TkLog.d(TAG,"  getOpenLoginAuthStatusSuccess code  " + code + STR_RESULT + result);
                } else {
                    l.getOpenLoginAuthStatusFail(code, result);
                    TkLog.d(TAG,"  getOpenLoginAuthStatusFail code  " + code + STR_RESULT + result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // On 1000 the result text is parsed as JSON and its token is passed on with the
                // app id. A missing token, or text that does not parse, goes to getPhoneNumberFail
                // instead.
                if (code == 1000) {
                    TkLog.d(TAG,"  getOneKeyLoginStatusSuccess code  " + code);
                    try {
                        JSONObject object = new JSONObject(result);
                        String token = object.optString("token");
                        if (TextUtils.isEmpty(token)) {
                            l.getPhoneNumberFail(" result param is empty " + result);
                        } else {
                            l.getPhoneNumberSuccess(getAppId(), token);
                        }
                    } catch (Exception e) {
                        l.getPhoneNumberFail(e.toString());
                        e.printStackTrace();
                    }
                } else if (code == 1011) {
                    TkLog.d(TAG,"  finishAuthActivity  ");
                    l.finishAuthActivity(code, result);
                } else {
                    // Any other code becomes a failure whose reason string contains both the code
                    // and the result text.
                    l.getPhoneNumberFail("code " + code + " result " + result);
                    TkLog.d(TAG,"  getOneKeyLoginStatusFail code  " + code + STR_RESULT + result);
                }
            }
        });

        // Registered after openLoginAuth on each call. Only action 3 is forwarded, with code 1
        // mapped to checked and any other code to unchecked.
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int action, int code, String result) {
               if (action == 3) {
                   l.isOnKeyLoginCheckBoxSelected(code == 1);
               }
            }
        });
    }

    /***
     * 获取预取号信息
     */
    public static void getPhoneInfo(final PhoneInfoListener listener) {
        // The start time is captured so the callback can report the elapsed milliseconds as a
        // flash_time event.
        final long start = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                TkLog.reportEvent("Login_Page", "flash_time:" + (System.currentTimeMillis() - start));
                // The code is cached, then the state is derived from it, then the listener is
                // notified, so a listener reading getPreGetPhoneInfoState sees the new state.
                phoneInfoCode = code;
                phoneInfoResult = result;
                if (getPhoneInfoCode() == GET_PHONE_INFO_SUC) {
                    setPreGetPhoneInfoState(PRE_GET_PHONE_INFO_SUC);
                } else {
                    setPreGetPhoneInfoState(PRE_GET_PHONE_INFO_FAIL);
                }
                if (listener != null) {
                    listener.getPhoneInfo(code, result);
                }
            }
        });
    }

    /**
     * Works like the two-argument init but passes both outcomes to listener: success through
     * getPhoneInfo's callback, failure directly.
     */
    public static void init(Context context, String appId, PhoneInfoListener listener) {
        if (context != null && !TextUtils.isEmpty(appId)) {
            OneKeyLogin.appId = appId;
            OneKeyLoginManager.getInstance().init(context,OneKeyLogin.appId, new InitListener() {
                @Override
                public void getInitStatus(final int code, String result) {
                    if (code == GET_PHONE_INFO_SUC) {
                        getPhoneInfo(listener);
                        TkLog.d(TAG,"  initSuccess code  " + code + STR_RESULT + result);
                    } else {
                        phoneInfoCode = code;
                        phoneInfoResult = result;
                        // On init failure the cached values are set before the listener gets the
                        // same code and text.
                        listener.getPhoneInfo(code, result);
                        TkLog.d(TAG,"  initFail  code  " + code + STR_RESULT + result);
                    }
                }
            });
        }
    }

    /**
     * Receives every outcome of start: the pre-fetch check, page opening, token delivery, page
     * closing and checkbox changes. In this class all of these calls come from start and
     * openAuthActivity.
     */
    public interface OneKeyLoginAuthListener {

        /*****
         *  拉起本机号码授权页
         * @param code   1000   代表拉起授权页成功
         */
        void getOpenLoginAuthStatusSuccess(int code, String result);

        /*****
         *  拉起本机号码授权页
         * @param code  失败代码
         * @param result    失败原因
         */
        void getOpenLoginAuthStatusFail(int code, String result);

        /*****
         * 授权成功
         */
        void getPhoneNumberSuccess(String appId, String token);

        /*****
         * 授权失败
         * @param reason  失败原因
         */
        void getPhoneNumberFail(String reason);

        /*****
         * 预取号回调
         * @param code  1022   成功
         */
        void getPhoneInfoSuccess(int code, String result);

        /*****
         * 预取号回调
         */
        void getPhoneInfoFail(int code, String result);

        /*****
         *  关闭授权页
         */
        void finishAuthActivity(int code, String result);

        /****
         *  协议页面选择
         * @param isCheck  true  已经选择
         *                 false 未选择
         */
        void isOnKeyLoginCheckBoxSelected(boolean isCheck);
    }

    /**
     * Receives the raw code and text from getPhoneInfo(listener), or from an init failure in the
     * three-argument init.
     */
    public interface PhoneInfoListener {
        /*****
         * 预取号回调
         */
        void getPhoneInfo(int code, String result);
    }

}
