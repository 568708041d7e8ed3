/*
 * Holds one guide card decoded from a server JSON object. parse copies the common display fields
 * (picture, text, colours, route, media URLs, ad plan id), then reads one nested block chosen by
 * wtype: either special-offer media or natural-recommendation picture settings. GuideGetOperator
 * creates a fresh instance for each response and calls parse once before handing it to a listener.
 * Getters return only what parse or the setters stored. Fields that a parse call does not touch
 * keep their previous values, which are null, false or 0 on a fresh instance.
 */
package com.alvevel.business.baseapi;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseGuideInfo {
    private String mPic;
    private String mDesc;
    private String mTitle;
    private String mRoute;
    private String mBookCover;
    private String mButtonText;
    private String mGType;
    private boolean mPrompt;

    /**
     * Window type code; compared with TYPE_SPECIAL_OFFER and TYPE_NATURE_DLG to pick the nested
     * block parse reads and the answer of is30SpecialOffer.
     */
    private String wtype;

    // 视频地址
    private String videourl;
    // 配音音频
    private String voiceurl;

    private String text;
    private String textColor;
    private String buttonColor;
    private long adPlanId;

    // 自然推荐配置
    private String naturePic;
    private String natureVoice;
    private String natureRouter;

    // 特惠配置
    private String vipVideoUrl;
    private String vipVoiceUrl;
    private String vipVideoUrl2;
    private String vipVoiceUrl2;
    private String bPic;
    private String bPic2;
    /**
     * Read with optInt, so it is 0 when the key is absent or cannot be converted to a number.
     */
    private int endTime;

    private static final String PIC = "pic";
    private static final String ROUTE = "route";

    private static final String KEY_VIDEOURL = "videourl";
    private static final String KEY_VOICEURL = "voiceurl";

    private static final String TYPE_SPECIAL_OFFER = "5";                // 特惠
    public static final String TYPE_NATURE_DLG = "6";                // 自然推荐
    /**
     * Null input returns early and changes no field. Top-level keys are read with optString,
     * optBoolean and optLong, so a missing key gives an empty string, false or 0 rather than an
     * exception.
     */
    public void parse(JSONObject jsobjGuide) {
        if (null == jsobjGuide) {
            return;
        }

        mPic = jsobjGuide.optString(PIC);
        mDesc = jsobjGuide.optString("desc");
        mTitle = jsobjGuide.optString("title");
        mRoute = jsobjGuide.optString(ROUTE);
        mButtonText = jsobjGuide.optString("buttontext");
        mBookCover = jsobjGuide.optString("cover");
        mGType = jsobjGuide.optString("gtype");
        mPrompt = jsobjGuide.optBoolean("prompt");
        wtype = jsobjGuide.optString("wtype");
        videourl = jsobjGuide.optString(KEY_VIDEOURL);
        voiceurl = jsobjGuide.optString(KEY_VOICEURL);
        text = jsobjGuide.optString("text");
        textColor = jsobjGuide.optString("textcolor");
        buttonColor = jsobjGuide.optString("buttontextcolor");
        adPlanId = jsobjGuide.optLong("ad_plan_id");

        // getJSONObject throws when vipprefecture is missing or not an object. The throw comes
        // before any assignment, so the catch leaves the vip fields, bPic, bPic2 and endTime at
        // null or 0.
        if (TYPE_SPECIAL_OFFER.equals(wtype)) {
            try {
                JSONObject jsonObject = jsobjGuide.getJSONObject("vipprefecture");
                // A present block with a missing key yields an empty string; only a missing block
                // leaves these fields null.
                vipVideoUrl = jsonObject.optString(KEY_VIDEOURL, "");
                vipVoiceUrl = jsonObject.optString(KEY_VOICEURL, "");
                vipVideoUrl2 = jsonObject.optString("videourl2", "");
                vipVoiceUrl2 = jsonObject.optString("voiceurl2", "");

                bPic = jsonObject.optString("bpic", "");
                bPic2 = jsonObject.optString("bpic2", "");
                endTime = jsonObject.optInt("endtime");
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        // Same pattern for picwindow: if it is missing, the catch leaves the three nature fields
        // null. Only one of the two branches can run, since wtype holds one value.
        if (TYPE_NATURE_DLG.equals(wtype)) {
            try {
                JSONObject picWindow = jsobjGuide.getJSONObject("picwindow");
                if (null != picWindow) {
                    naturePic = picWindow.optString(PIC, "");
                    natureVoice = picWindow.optString("voice", "");
                    natureRouter = picWindow.optString(ROUTE, "");
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    public String getNaturePic() {
        return naturePic;
    }

    public String getNatureVoice() {
        return natureVoice;
    }

    public String getNatureRouter() {
        return natureRouter;
    }

    public void setmGType(String mGType) {
        this.mGType = mGType;
    }

    /**
     * Changing wtype after parse changes what is30SpecialOffer returns but does not reload the vip
     * or nature fields.
     */
    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    public void setNaturePic(String naturePic) {
        this.naturePic = naturePic;
    }

    public void setNatureVoice(String natureVoice) {
        this.natureVoice = natureVoice;
    }

    public void setNatureRouter(String natureRouter) {
        this.natureRouter = natureRouter;
    }

    public String getPic() {
        return mPic;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getRoute() {
        return mRoute;
    }

    public void setmRoute(String mRoute) {
        this.mRoute = mRoute;
    }

    public String getBookCover() {
        return mBookCover;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getGType() {
        return mGType;
    }

    public boolean isPrompt() {
        return mPrompt;
    }

    public String getWtype() {
        return wtype;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public long getAdPlanId() {
        return adPlanId;
    }

    public String getVipVideoUrl() {
        return vipVideoUrl;
    }

    public String getVipVoiceUrl() {
        return vipVoiceUrl;
    }

    public String getVipVideoUrl2() {
        return vipVideoUrl2;
    }

    public String getVipVoiceUrl2() {
        return vipVoiceUrl2;
    }

    public String getbPic() {
        return bPic;
    }

    public String getbPic2() {
        return bPic2;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * True only for the same wtype test parse uses before reading the vip block; the vip getters
     * may still return null if that block was absent.
     */
    public boolean is30SpecialOffer() {
        return TYPE_SPECIAL_OFFER.equals(wtype);
    }
}
