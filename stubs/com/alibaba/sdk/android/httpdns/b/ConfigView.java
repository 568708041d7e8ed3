// Stand-in for the Aliyun HTTPDNS SDK's b.ConfigView (SDK not served): the region that the current
// server lists belong to, taken from the config when created and kept across runs.
package com.alibaba.sdk.android.httpdns.b;

import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.d.HttpDnsConfig;

public class ConfigView implements Persistable {
    private String region;

    public ConfigView(HttpDnsConfig config) {
        region = config.getRegion();
    }

    public String getRegion() {
        return region;
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putString("server_region", region);
    }

    @Override
    public void restore(SharedPreferences preferences) {
        region = preferences.getString("server_region", region);
    }
}
