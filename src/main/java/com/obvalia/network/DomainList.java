/*
 * Holds host names parsed from a JSON array and answers membership and count queries.
 */
package com.obvalia.network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 域名列表
 */
public class DomainList {

    /**
     * getHostsList returns this list itself, so a caller's edits change this object.
     */
    private ArrayList<String> mHosts = new ArrayList<>();

    public DomainList() {

    }

    public boolean containsHost(String host) {
        return mHosts.contains(host);
    }

    public int getHostsCount() {
        return mHosts.size();
    }

    public ArrayList<String> getHostsList() {
        return mHosts;
    }

    /**
     * Reads the "domainlist" array, clearing earlier hosts first, so a missing or empty array
     * leaves the list empty; empty strings are skipped and duplicates are kept.
     */
    public void parse(JSONObject data) {
        JSONArray params = data.optJSONArray("domainlist");
        mHosts.clear();
        if (params == null || params.length() == 0) {
            return;
        }
        int length = params.length();
        for (int i = 0; i < length; i++) {
            String param = params.optString(i);
            if (param != null && param.length() > 0) {
                mHosts.add(param);
            }
        }
    }


    /**
     * Same as the one-argument parse, but reads the array stored under name.
     */
    public void parse(JSONObject data, String name) {
        JSONArray params = data.optJSONArray(name);
        mHosts.clear();
        if (params == null || params.length() == 0) {
            return;
        }
        int length = params.length();
        for (int i = 0; i < length; i++) {
            String param = params.optString(i);
            if (param != null && param.length() > 0) {
                mHosts.add(param);
            }
        }
    }


}
