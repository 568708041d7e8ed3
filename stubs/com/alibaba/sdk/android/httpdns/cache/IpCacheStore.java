// Stand-in for the Aliyun HTTPDNS SDK's cache.IpCacheStore (SDK not served): keeps IpRecords on
// disk in the app's SharedPreferences, one JSON entry per region, cache key, host and type.
package com.alibaba.sdk.android.httpdns.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IpCacheStore {
    private final Context context;
    private final String name;

    public IpCacheStore(Context context, String accountId) {
        this.context = context;
        this.name = "httpdns_ips_" + accountId;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String key(IpRecord record) {
        String region = record.getRegion() == null ? "" : record.getRegion();
        return region + "|" + record.getCacheKey() + "|" + record.getType() + "|" + record.getHost();
    }

    public List<IpRecord> readRecords(String region) {
        List<IpRecord> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                if (!json.optString("region").equals(region == null ? "" : region)) {
                    continue;
                }
                JSONArray array = json.getJSONArray("ips");
                String[] ips = new String[array.length()];
                for (int i = 0; i < ips.length; i++) {
                    ips[i] = array.getString(i);
                }
                IpRecord record = new IpRecord(json.optString("region"), json.getString("host"), json.getInt("type"), ips,
                        json.has("extra") ? json.getString("extra") : null,
                        json.has("cacheKey") ? json.getString("cacheKey") : null,
                        json.getInt("ttl"), json.getLong("time"));
                record.setFromDb(true);
                records.add(record);
            } catch (JSONException e) {
                // an unreadable entry is skipped
            }
        }
        return records;
    }

    public void saveRecords(List<IpRecord> records) {
        SharedPreferences.Editor editor = preferences().edit();
        for (IpRecord record : records) {
            try {
                JSONObject json = new JSONObject();
                json.put("region", record.getRegion() == null ? "" : record.getRegion());
                json.put("host", record.getHost());
                json.put("type", record.getType());
                JSONArray ips = new JSONArray();
                if (record.getIps() != null) {
                    for (String ip : record.getIps()) {
                        ips.put(ip);
                    }
                }
                json.put("ips", ips);
                json.putOpt("extra", record.getExtra());
                json.putOpt("cacheKey", record.getCacheKey());
                json.put("ttl", record.getTtl());
                json.put("time", record.getQueryTime());
                editor.putString(key(record), json.toString());
            } catch (JSONException e) {
                // a record that cannot be written is left out
            }
        }
        editor.apply();
    }

    public void deleteRecords(List<IpRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = preferences().edit();
        for (IpRecord record : records) {
            editor.remove(key(record));
        }
        editor.apply();
    }
}
