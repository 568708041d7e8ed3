// Stand-in for the HMS Core push SDK's HmsInstanceId: hands out a push token made on this device
// (a random UUID kept in SharedPreferences) on Huawei devices only.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static final String PREFS = "hms_push_standin";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        prefs().edit().remove(KEY_TOKEN).apply();
    }

    /** The token this device holds, or null when none was issued or it was deleted. */
    public static String currentToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    private SharedPreferences prefs() throws ApiException {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException("HMS Core is not available on this device");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
