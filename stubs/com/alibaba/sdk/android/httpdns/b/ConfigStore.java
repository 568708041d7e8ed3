// Stand-in for the Aliyun HTTPDNS SDK's b.ConfigStore (SDK not served): loads and saves every part
// of an HttpDnsConfig in one SharedPreferences file per account.
package com.alibaba.sdk.android.httpdns.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.d.HttpDnsConfig;

public class ConfigStore {

    private static SharedPreferences preferences(Context context, HttpDnsConfig config) {
        return context.getSharedPreferences("httpdns_config_" + config.getAccountId(), Context.MODE_PRIVATE);
    }

    public void load(Context context, HttpDnsConfig config) {
        SharedPreferences preferences = preferences(context, config);
        for (Persistable part : config.getAllConfigs()) {
            part.restore(preferences);
        }
    }

    public void save(Context context, HttpDnsConfig config) {
        SharedPreferences.Editor editor = preferences(context, config).edit();
        for (Persistable part : config.getAllConfigs()) {
            part.save(editor);
        }
        editor.apply();
    }
}
