/*
 * Holds the display data for a promotional guide dialog: parse fills it from a PromoConfig and the
 * dialog code reads it back through getters. parse always copies the common text, colour, route,
 * media and ad-plan fields. It copies the extra special-offer fields only when the type string is
 * "5" and the nature fields only when it is "6", so those getters carry data only after a parse
 * with the matching type. Setters let callers overwrite single fields after parsing or instead of
 * it.
 */
package com.alvevel.business.baseapi;

import com.alvevel.business.widget.standdlg.BYDialogBaseModel;

import promo.config.PromoConfig;

/**
 * 功能，升级对话框，数据Model
 */
public class BaseDlgGuideModel extends BYDialogBaseModel {
    static private final String KEY_VIDEOURL = "videourl";
    static private final String KEY_VOICEURL = "voiceurl";
    private String videourl;
    private String voiceurl;
    /**
     * Type string tested against TYPE_SPECIAL_OFFER and TYPE_NATURE_DLG; it decides which extra
     * fields parse fills and what is30SpecialOffer returns.
     */
    private String wtype;//对话框类型
    public static final String TYPE_NATURE_DLG = "6";
    private static final String TYPE_SPECIAL_OFFER = "5";
    static private final String ROUTE = "route";
    static private final String PIC = "pic";


    private String mBookCover;
    private String mPic;
    private String mDesc;
    private String mTitle;
    private String mRoute;
    private String mButtonText;
    private String mGType;
    /**
     * Read back through getAdvertisePlanId, not through a getter named after the field.
     */
    private long mAdPlanId;
    private String text;//对话框正文
    private String textColor;
    private String buttonColor;

    private boolean mPrompt;
    //30秒特训新增字段
    private int endTime;//特训背景结束时间
    /**
     * Background images for the special-offer dialog, filled by parse only when wtype is "5".
     */
    private String bPic, bPic2;
    /**
     * Vip media URLs, filled under the same "5" rule as bPic and endTime; otherwise they stay
     * null.
     */
    private String vipVideoUrl, vipVoiceUrl, vipVideoUrl2, vipVoiceUrl2;
    //拟自然升级字段
    private String naturePic;
    /**
     * Nature-dialog picture, voice and route, filled by parse only when wtype is "6", or through
     * their setters.
     */
    private String natureVoice;
    private String natureRouter;


    /**
     * A null config leaves every field unchanged. The common fields are overwritten on each call,
     * but the type-specific fields are never cleared. For example, reparsing a "5" model with a
     * "6" config keeps the old vip URLs alongside the new nature fields.
     */
    public void parse(PromoConfig promoConfig) {
        if (promoConfig != null) {
            mPic = promoConfig.getPic();//icon
            mDesc = promoConfig.getDesc();//正文
            mTitle = promoConfig.getTitle();//标题
            mRoute = promoConfig.getRoute();//跳转url
            mButtonText = promoConfig.getButtonText();//按钮文字
            mBookCover = promoConfig.getBookCover();
            mGType = promoConfig.getGType();
            mPrompt = promoConfig.isPrompt();
            wtype = promoConfig.getWtype();
            videourl = promoConfig.getVideourl();
            voiceurl = promoConfig.getVoiceurl();
            text = promoConfig.getText();
            textColor = promoConfig.getTextColor();
            buttonColor = promoConfig.getButtonColor();
            mAdPlanId = promoConfig.getAdPlanId();

            // If one getter throws, the fields already assigned keep their new values and the
            // remaining ones keep their old values. The exception is printed and parsing continues
            // with the nature check.
            if (TYPE_SPECIAL_OFFER.equals(wtype)) {
                try {
                    vipVideoUrl = promoConfig.getVipVideoUrl();
                    vipVoiceUrl = promoConfig.getVipVoiceUrl();
                    vipVideoUrl2 = promoConfig.getVipVideoUrl2();
                    vipVoiceUrl2 = promoConfig.getVipVoiceUrl2();
                    bPic = promoConfig.getbPic();
                    bPic2 = promoConfig.getbPic2();
                    endTime = promoConfig.getEndTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same pattern for type "6": a failure is printed and swallowed, leaving the nature
            // fields partly updated.
            if (TYPE_NATURE_DLG.equals(wtype)) {
                try {
                    naturePic = promoConfig.getNaturePic();
                    natureVoice = promoConfig.getNatureVoice();
                    natureRouter = promoConfig.getNatureRouter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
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

    public String getPic() {
        return mPic;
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

    public String getButtonText() {
        return mButtonText;
    }

    public String getBookCover() {
        return mBookCover;
    }

    public String getGType() {
        return mGType;
    }

    public boolean isPrompt() {
        return mPrompt;
    }


    public String getVideourl() {
        return videourl;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public String getWtype() {
        return wtype;
    }


    /**
     * Uses the same test parse uses to fill the vip and background fields; a null wtype gives
     * false.
     */
    public boolean is30SpecialOffer() {
        return TYPE_SPECIAL_OFFER.equals(wtype);
    }

    public String getVipVideoUrl() {
        return vipVideoUrl;
    }

    public String getVipVideoUrl2() {
        return vipVideoUrl2;
    }

    public String getVipVoiceUrl() {
        return vipVoiceUrl;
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
     * The setters write fields directly and check nothing. For example, a caller can build a
     * nature dialog without parse by setting wtype to "6" and then the three nature fields.
     */
    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public void setmAdPlanId(long mAdPlanId) {
        this.mAdPlanId = mAdPlanId;
    }

    public long getAdvertisePlanId() {
        return mAdPlanId;
    }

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

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setmRoute(String mRoute) {
        this.mRoute = mRoute;
    }

    public void setmButtonText(String mButtonText) {
        this.mButtonText = mButtonText;
    }

    public void setmGType(String mGType) {
        this.mGType = mGType;
    }
}
