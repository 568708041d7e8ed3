/*
 * Parses a JSON array of host names into a list that callers can query for membership and size, or
 * take whole. Each parse replaces the previous contents.
 */
package com.obvalia.network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupHostList {
    public void parse(JSONObject json) {
        JSONArray hosts = json.optJSONArray("domainlist");

        // Cleared before the early return, so a missing or empty array leaves no stale hosts
        // behind.
        mHosts.clear();
        if(hosts == null || hosts.length() == 0)
            return;

        int size = hosts.length();
        for(int i = 0; i < size; ++i) {
            String host = hosts.optString(i);
            // Empty entries are skipped; duplicates are kept and counted.
            if(host != null && host.length()>0)
                mHosts.add(host);
        }
    }

    public void parse(JSONObject json, String key) {
        JSONArray hosts = json.optJSONArray(key);

        mHosts.clear();
        if(hosts == null || hosts.length() == 0)
            return;

        int size = hosts.length();
        for(int i = 0; i < size; ++i) {
            String host = hosts.optString(i);
            if(host != null && host.length()>0)
                mHosts.add(host);
        }
    }

    public boolean containsHost(String host) {
        return mHosts.contains(host);
    }

    public int getHostsCount(){
        return mHosts.size();
    }

    public ArrayList<String> getHostsList() {
        // Returns the internal list itself, so changes made by the caller show up in containsHost
        // and getHostsCount.
        return mHosts;
    }

    private ArrayList<String> mHosts = new ArrayList<String>();
}
