/*
 * Holds one promotional popup's settings, read from a JSONObject by parse and exposed through
 * getters. parse fills the flat fields on every call, then reads a nested object only when wtype
 * selects it: "5" reads "vipprefecture" into the vip and bPic fields, and "6" reads "picwindow"
 * into the nature fields. A few setters let callers overwrite route, picture, type and the nature
 * fields after parsing.
 */
package promo.config;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoConfig {
    /**
     * Public so callers can compare getWtype() with it; it is the wtype value that makes parse
     * read the "picwindow" object.
     */
    public static final String TYPE_NATURE_DLG = "6";
    private static final String TYPE_SPECIAL_OFFER = "5";

    private static final String PIC = "pic";
    private static final String ROUTE = "route";

    private static final String KEY_VIDEOURL = "videourl";
    private static final String KEY_VOICEURL = "voiceurl";

    private String mTitle;
    private String mPic;
    private String mRoute;
    private String mButtonText;
    private String mBookCover;
    private String mDesc;
    private String mGType;
    private boolean mPrompt;
    private String wtype;
    //视频广告url
    private String videourl;
    private String voiceurl;
    private String text;
    private String textColor;
    private String buttonColor;
    private long adPlanId;

    private String vipVideoUrl; //特权礼包的视频广告
    private String vipVoiceUrl; //特权礼包音频单独的广告
    private String vipVideoUrl2;
    private String vipVoiceUrl2;
    private String bPic; // 特权礼包图片
    private String bPic2;
    /**
     * Comes from optInt, so it is 0 when "endtime" is absent or not numeric.
     */
    private int endTime;

    private String naturePic; //自然转化框的内容
    private String natureVoice;
    private String natureRouter;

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

    public String getTitle() {
        return mTitle;
    }

    public String getPic() {
        return mPic;
    }

    public String getRoute() {
        return mRoute;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getBookCover() {
        return mBookCover;
    }

    public String getDesc() {
        return mDesc;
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

    public String getNaturePic() {
        return naturePic;
    }

    public String getNatureVoice() {
        return natureVoice;
    }

    public String getNatureRouter() {
        return natureRouter;
    }

    /**
     * A null argument leaves every field as it was. Missing flat keys become "" (optString), false
     * (optBoolean) or 0 (optLong), replacing earlier values. The nested fields are written only
     * when their wtype matches, so parsing a second object of another type keeps the earlier vip
     * or nature values.
     */
    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        mPic = data.optString(PIC);
        mDesc = data.optString("desc");
        mTitle = data.optString("title");
        mRoute = data.optString(ROUTE);
        mButtonText = data.optString("buttontext");
        mBookCover = data.optString("cover");
        mGType = data.optString("gtype");
        mPrompt = data.optBoolean("prompt");
        wtype = data.optString("wtype");
        videourl = data.optString(KEY_VIDEOURL);
        voiceurl = data.optString(KEY_VOICEURL);
        text = data.optString("text");
        textColor = data.optString("textcolor");
        buttonColor = data.optString("buttontextcolor");
        adPlanId = data.optLong("ad_plan_id");


        // getJSONObject throws when "vipprefecture" is missing or not an object. The catch only
        // prints the trace, so all vip fields keep their prior values, for example null on a fresh
        // instance given {"wtype":"5"}.
        if (TYPE_SPECIAL_OFFER.equals(wtype)) {
            try {
                JSONObject cache = data.getJSONObject("vipprefecture");
                vipVideoUrl = cache.optString("videourl", "");
                vipVoiceUrl = cache.optString("voiceurl", "");
                vipVideoUrl2 = cache.optString("videourl2", "");
                vipVoiceUrl2 = cache.optString("voiceurl2", "");
                bPic = cache.optString("bpic", "");
                bPic2 = cache.optString("bpic2", "");
                endTime = cache.optInt("endtime");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (TYPE_NATURE_DLG.equals(wtype)) {
            try {
                // As above, a missing "picwindow" throws before any nature field is assigned, so
                // the fields keep their previous values.
                JSONObject cache = data.getJSONObject("picwindow");
                if (cache != null) {
                    naturePic = cache.optString("pic", "");
                    natureVoice = cache.optString("voice", "");
                    natureRouter = cache.optString("route", "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setmGType(String mGType) {
        this.mGType = mGType;
    }

    public void setmRoute(String mRoute) {
        this.mRoute = mRoute;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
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

    /**
     * Changing wtype afterwards does not re-read any nested data. It only changes what
     * is30SpecialOffer and getWtype report.
     */
    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    /**
     * Uses the same test that makes parse read "vipprefecture". Calling equals on the constant
     * returns false instead of throwing when wtype is null.
     */
    public boolean is30SpecialOffer() {
        return TYPE_SPECIAL_OFFER.equals(wtype);
    }
}
