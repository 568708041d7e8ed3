/*
 * Holds one entry of the country picker: an English name, a Chinese name, a code, a domain string
 * and a flag name. parse fills it from a JSON object that may use either of two key spellings,
 * toJson writes part of it back, and countryFlag turns the flag name into a Picture through the
 * app's picture manager. The same class also serves as the alphabet header rows, which carry only
 * a letter in the English name and have setLetter(true).
 */
package com.alvevel.business.widget.input;

import android.text.TextUtils;

import com.alvevel.business.app.AppComponentHolder;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureImpl;
import com.obvalia.utils.ContextHolder2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家信息
 */
public class Country implements Serializable {
    private static final String COUNTRY_CN = "countrycn";
    //中文名称
    private String mCountryCn;
    private static final String CODE = "code";
    private String mCountryCode;
    //英文名称
    private String mCountryEn;
    //国家地区域名中的顶级域名
    private String mCountryStringCode;
    //国家图标
    private String mCountryFlag;

    private String mDividerText;

    private boolean mLetter;

    private boolean mSelect;

    public String code() {
        return mCountryCode;
    }

    public String country() {
        return mCountryEn;
    }

    public String countryCn() {
        return mCountryCn;
    }

    /**
     * Returns null when no flag name is set. Otherwise it asks the app-wide picture manager for a
     * kOrdinaryUri picture built from the flag string.
     */
    public Picture countryFlag() {
        if (TextUtils.isEmpty(mCountryFlag)) {
            return null;
        }

        return AppComponentHolder.getAppComponent().getPictureManager().getPicture(ContextHolder2.getContext(),
                PictureImpl.Type.kOrdinaryUri, mCountryFlag);

    }

    public String countryStringCode() {
        return mCountryStringCode;
    }

    public String getCountryFlag() {
        return mCountryFlag;
    }

    public String getDividerText() {
        return mDividerText;
    }

    public boolean isLetter() {
        return mLetter;
    }

    public boolean isSelect() {
        return mSelect;
    }

    /**
     * Each field reads its primary key and uses the alternative key only when the primary one is
     * absent. For example, {"area":"1","english":"Canada"} gives code 1 and English name Canada. A
     * missing key leaves an empty string, because org.json's optString returns "" for it. The
     * method returns this, so the call can be chained after new Country().
     */
    public Country parse(JSONObject object) {
        if (object.has(CODE)) {
            mCountryCode = object.optString(CODE);
        } else {
            mCountryCode = object.optString("area");
        }

        if (object.has("country")) {
            mCountryEn = object.optString("country");
        } else {
            mCountryEn = object.optString("english");
        }

        if (object.has(COUNTRY_CN)) {
            mCountryCn = object.optString(COUNTRY_CN);
        } else {
            mCountryCn = object.optString("chinese");
        }

        mCountryFlag = object.optString("jack");
        mCountryStringCode = object.optString("domain");

        return this;
    }

    public void setCode(String code) {
        mCountryCode = code;
    }

    public void setCountry(String country) {
        mCountryEn = country;
    }

    public void setCountryCn(String countryCn) {
        mCountryCn = countryCn;
    }

    public void setCountryFlag(String countryFlag) {
        mCountryFlag = countryFlag;
    }

    public void setDividerText(String dividerText) {
        mDividerText = dividerText;
    }

    public void setLetter(boolean letter) {
        mLetter = letter;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    /**
     * Writes only code, country and countrycn. A flag, domain, header mark or selection is
     * therefore lost if the result is parsed again.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE, mCountryCode);
        jsonObject.put("country", mCountryEn);
        jsonObject.put(COUNTRY_CN, mCountryCn);
        return jsonObject;
    }

}
