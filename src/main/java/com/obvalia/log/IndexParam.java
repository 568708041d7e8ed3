/*
 * Holds optional index fields for an error report and turns them into one JSON object string with
 * fixed snake_case keys. Each field stays null until its setter runs.
 */
package com.obvalia.log;

import org.json.JSONObject;

public class IndexParam extends ErrorReport {
    private String mModule = null;
    private String mBizdomain = null;
    private Integer mErrorCode = null;
    private Integer mSubErrorCode = null;
    private String mUrl = null;
    private String mCustom = null;

    public String getModule() {
        return mModule;
    }

    public void setModule(String module) {
        this.mModule = module;
    }

    public String getBizdomain() {
        return mBizdomain;
    }

    public void setBizdomain(String bizdomain) {
        this.mBizdomain = bizdomain;
    }

    /**
     * Unboxes the stored Integer, so calling this before setErrorCode throws NullPointerException.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * Unboxes like getErrorCode, so it throws NullPointerException until setSubErrorCode has run.
     */
    public int getSubErrorCode() {
        return mSubErrorCode;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.mSubErrorCode = subErrorCode;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getCustom() {
        return mCustom;
    }

    public void setCustom(String custom) {
        this.mCustom = custom;
    }

    /**
     * org.json drops a key whose value is null, so unset fields are left out of the result. Any
     * exception returns an empty string instead of partial JSON.
     */
    protected String getIndexString() {
        JSONObject indexJson = new JSONObject();
        try {
            indexJson.put("module", mModule);
            indexJson.put("biz_domain", mBizdomain);
            indexJson.put("error_code", mErrorCode);
            indexJson.put("sub_error_code", mSubErrorCode);
            indexJson.put("url", mUrl);
            indexJson.put("custom", mCustom);
        } catch (Exception e) {
            return "";
        }
        return indexJson.toString();
    }
}
