/*
 * Registers an account from a UserRegisterFields holder. execute() builds a JSON body from its
 * fields, adds the current user id when it is positive, and posts it to the email-register
 * endpoint. onTaskFinish accepts a response with a positive "mid". It stores that uid with the
 * response's "pw" and "token" in AccountImpl, lets AccountImpl parse the rest, saves to
 * preferences and calls the listener once before clearing it.
 */
package com.obvalia.account;

import com.obvalia.network.HttpTask;
import com.obvalia.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEmailRegisterTask implements HttpTask.Listener {
    public UserEmailRegisterTask(UserRegisterFields fields, OnRegisterFinishedListener listener) {
        this.accountRegisterFields = fields;
        this.listener = listener;
    }

    public void execute() {

        JSONObject data = new JSONObject();

        try {
            // A user id of 0 or less leaves "mid" out of the body.
            long uid = AccountImpl.instance().getUserId();
            if (uid > 0) {
                data.put("mid", uid);
            }
            // The value sent under "email" is taken from the holder's phone member.
            data.put("email", accountRegisterFields.phone);
            data.put("area", accountRegisterFields.countryCode);
            data.put("code", accountRegisterFields.verifyCode);
            // The password is encoded here, when the request is built, so the holder keeps the
            // plain value.
            data.put("pw", StringUtil.encodePassword(accountRegisterFields.password));
            data.put("name", accountRegisterFields.nickname);
            data.put("version", accountRegisterFields.version);

            // Gender is sent only when positive, and birthday only when it differs from the
            // holder's -1 default, so unset values are left out.
            if (accountRegisterFields.gender > 0) {
                data.put("gender", accountRegisterFields.gender);
            }

            if (accountRegisterFields.birthTime != -1) {
                data.put("birthday", accountRegisterFields.birthTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        task = AccountImpl.helper().post(AccountUrlSuffix.kEmailRegister.value(), data, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            JSONObject jdata = task.m_result._data;
            if (jdata != null && parseBasicAccountInfo(jdata)) {
                // The core ids are set first, then parseAccountInfo reads the remaining fields,
                // and only after both is the state saved.
                changeAccountData(jdata);
                AccountImpl.instance().parseAccountInfo(jdata);
                saveAccountData();

                AccountImpl.instance().setLastLoginType(1);

                if (null != listener) {
                    listener.onRegisterFinished(true, null);
                }
            } else {
                // A success with null data or a "mid" of 0 or less ends here.
                if (null != listener) {
                    listener.onRegisterFinished(false, "解析数据失败");
                }
            }
        } else {
            if (null != listener) {
                listener.onRegisterFinished(false, task.m_result.errMsg());
            }
        }
        listener = null;
    }

    private boolean parseBasicAccountInfo(JSONObject jdata) {
        long uid = jdata.optLong("mid");

        return (uid > 0);
    }

    /**
     * Unlike the login tasks, the stored password comes from the response's "pw" key rather than
     * from the fields that were sent.
     */
    private void changeAccountData(JSONObject jdata) {
        long uid = jdata.optLong("mid");
        String password = jdata.optString("pw");
        String token = jdata.optString("token");
        AccountImpl ai = AccountImpl.instance();
        ai.setAccountData(false, uid, password, token);
    }

    private void saveAccountData() {
        AccountImpl ai = AccountImpl.instance();
        ai.saveToPreference();
    }

    UserRegisterFields accountRegisterFields;
    HttpTask task;
    OnRegisterFinishedListener listener;

    public interface OnRegisterFinishedListener {
        public void onRegisterFinished(boolean success, String errorMsg);
    }
}
