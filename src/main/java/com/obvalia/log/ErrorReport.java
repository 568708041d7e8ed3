/*
 * Holds one error record made of a module, business domain, error code, sub-code, URL and custom
 * text. The fields are filled through setters and read back through getters, or all together as
 * one JSON string from getIndexString.
 */
package com.obvalia.log;

import org.json.JSONObject;

public class ErrorReport {

    private String mModule = null;
    private String mBizdomain = null;
    /**
     * Boxed so that an unset code stays null; getErrorCode and getSubErrorCode unbox it to int, so
     * each throws NullPointerException unless its setter ran first.
     */
    private Integer mErrorCode = null;
    private Integer mSubErrorCode = null;
    private String mUrl = null;
    private String mCustom = null;

    public String getBizdomain() {
        return mBizdomain;
    }

    public String getCustom() {
        return mCustom;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Puts all six fields into one JSON object. org.json drops a key whose value is null, so unset
     * fields are left out. Any failure returns an empty string.
     */
    protected String getIndexString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", mModule);
            jsonObject.put("biz_domain", mBizdomain);
            jsonObject.put("error_code", mErrorCode);
            jsonObject.put("sub_error_code", mSubErrorCode);
            jsonObject.put("url", mUrl);
            jsonObject.put("custom", mCustom);
        } catch (Exception e) {
            return "";
        }

        return jsonObject.toString();
    }

    public String getModule() {
        return mModule;
    }

    public int getSubErrorCode() {
        return mSubErrorCode;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setBizdomain(String bizdomain) {
        mBizdomain = bizdomain;
    }

    public void setCustom(String custom) {
        mCustom = custom;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setModule(String module) {
        mModule = module;
    }

    public void setSubErrorCode(int subErrorCode) {
        mSubErrorCode = subErrorCode;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
