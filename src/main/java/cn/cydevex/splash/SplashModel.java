/*
 * Holds the settings for one splash screen as plain mutable fields, with a getter and setter per
 * field and no validation, copying or derived values. The fields form an image group and a video
 * group, each with a default URL plus ipad and ipad_horizontal variants and its own route, and a
 * shared block of display time, type, logo flag, ad plan id, third-party flag and expiry
 * timestamp. Unset numbers read as 0, booleans as false and strings as null, so callers must
 * handle null URLs.
 */
package cn.cydevex.splash;

/**
 * 启动图model
 */
public class SplashModel {
    /**
     * Stored as given; this class sets no unit or range for it.
     */
    private int splash_time;
    /**
     * Raw int; no constants or checks here restrict its values, so callers decide how each value
     * is read.
     */
    private int splash_type;

    /**
     * May be null until set; the setters accept null and empty strings alike.
     */
    private String image_url;
    private String image_url_ipad;
    private String image_url_ipad_horizontal;

    /**
     * Route for the image part; the video part keeps its own in video_route.
     */
    private String route;

    /**
     * Named in camelCase unlike the other fields, so its accessors are isLogoVisible and
     * setLogoVisible.
     */
    private boolean logoVisible;

    // 视频部分
    private String video_url;
    private String video_url_ipad;
    private String video_url_ipad_horizontal;

    private String video_route;

    private String video_logo_url;
    private String video_logo_url_ipad;

    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private long ad_plan_id;

    private boolean to_third_party;

    /**
     * Kept as a raw long; nothing here compares it with the current time.
     */
    private long expired_ts;

    public int getSplash_time() {
        return splash_time;
    }

    public void setSplash_time(int splash_time) {
        this.splash_time = splash_time;
    }

    public int getSplash_type() {
        return splash_type;
    }

    public void setSplash_type(int splash_type) {
        this.splash_type = splash_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_ipad() {
        return image_url_ipad;
    }

    public void setImage_url_ipad(String image_url_ipad) {
        this.image_url_ipad = image_url_ipad;
    }

    public String getImage_url_ipad_horizontal() {
        return image_url_ipad_horizontal;
    }

    public void setImage_url_ipad_horizontal(String image_url_ipad_horizontal) {
        this.image_url_ipad_horizontal = image_url_ipad_horizontal;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public void setLogoVisible(boolean logoVisible) {
        this.logoVisible = logoVisible;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url_ipad() {
        return video_url_ipad;
    }

    public void setVideo_url_ipad(String video_url_ipad) {
        this.video_url_ipad = video_url_ipad;
    }

    public String getVideo_url_ipad_horizontal() {
        return video_url_ipad_horizontal;
    }

    public void setVideo_url_ipad_horizontal(String video_url_ipad_horizontal) {
        this.video_url_ipad_horizontal = video_url_ipad_horizontal;
    }

    public String getVideo_route() {
        return video_route;
    }

    public void setVideo_route(String video_route) {
        this.video_route = video_route;
    }

    public String getVideo_logo_url() {
        return video_logo_url;
    }

    public void setVideo_logo_url(String video_logo_url) {
        this.video_logo_url = video_logo_url;
    }

    public String getVideo_logo_url_ipad() {
        return video_logo_url_ipad;
    }

    public void setVideo_logo_url_ipad(String video_logo_url_ipad) {
        this.video_logo_url_ipad = video_logo_url_ipad;
    }

    public long getAd_plan_id() {
        return ad_plan_id;
    }

    public void setAd_plan_id(long ad_plan_id) {
        this.ad_plan_id = ad_plan_id;
    }

    public long getExpired_ts() {
        return expired_ts;
    }

    public void setExpired_ts(long expired_ts) {
        this.expired_ts = expired_ts;
    }

    /**
     * Boolean getter with a get prefix rather than is, following the field name as written.
     */
    public boolean getTo_third_party() {
        return to_third_party;
    }

    public void setTo_third_party(boolean to_third_party) {
        this.to_third_party = to_third_party;
    }



}
