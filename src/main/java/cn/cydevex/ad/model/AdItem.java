/*
 * Holds one ad as the ad engine delivers it: IDs, type and click-action codes, text, a landing
 * URL, tracker URL lists and a list of materials. The @Keep annotation keeps the class and its
 * members under code shrinking, and it is Serializable so it can be passed or stored as a whole.
 * The material lookups scan material_list from the front and treat a null list as empty.
 * AdDataManager reads the click and impression tracker lists when it sends tracking requests.
 */
package cn.cydevex.ad.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AdItem implements Serializable {

    /**
     * Codes for the ad_type field.
     */
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_DIALOG = 2;
    public static final int AD_TYPE_SPLASH = 3;
    public static final int AD_TYPE_ICON = 4;
    public static final int AD_TYPE_TEXT = 5;
    public static final int AD_TYPE_VODEO = 6;
    public static final int AD_TYPE_VIDEO_REWARD = 7;


    /**
     * Codes for the ad_action field.
     */
    public static final int AD_ACTION_OPNE_PAGE = 1;
    public static final int AD_ACTION_DOWNLOAD_APP = 2;

    /**
     * Kept separate from request_id; both are plain strings copied through without checks.
     */
    private String response_id;
    /**
     * 广告campaignid
     */
    private long ad_id;
    /**
     * 创意id
     */
    private long creative_id;
    /**
     * 见具备类型定义
     */
    private int ad_type;
    /**
     * 素材url
     */
    private String material_url;
    /**
     * 标题
     */
    private String title;
    private String desc;

    /**
     * 点击后的动作
     */
    private int ad_action;

    /**
     * 打开落地页时请求的url
     */
    private String click_url;
    /**
     * 物理过期时间
     */
    private long expire;

    /**
     * 下转监测
     */
    private List<String> convert_trackers;
    /**
     * 曝光监测
     */
    private List<String> impression_trackers;
    /**
     * 点击监测
     */
    private List<String> click_trackers;

    /**
     * 扩展字段
     */
    private String extend;

    private String request_id;

    /**
     * May be null; every material lookup below checks this before scanning.
     */
    private List<AdMaterial> material_list;


    public int getAd_action() {
        return ad_action;
    }

    public long getAd_id() {
        return ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public List<String> getClick_trackers() {
        return click_trackers;
    }

    public String getClick_url() {
        return click_url;
    }

    public List<String> getConvert_trackers() {
        return convert_trackers;
    }

    public long getCreative_id() {
        return creative_id;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpire() {
        return expire;
    }

    public String getExtend() {
        return extend;
    }

    /**
     * Returns the first material whose URL is non-empty, or null when the list is null, empty, or
     * has no such entry; with URLs ["", null, "b.png"] the third material is returned.
     */
    public AdMaterial getFirstMaterialNotNull() {
        int size = 0;
        if (material_list != null) {
            size = material_list.size();
        }
        for (int i = 0; i < size; i++) {
            AdMaterial adMaterial = material_list.get(i);
            if (!TextUtils.isEmpty(adMaterial.getUrl())) {
                return adMaterial;
            }
        }
        return null;
    }

    /**
     * Unlike getFirstMaterialNotNull, this takes index 0 even if its URL is empty or null, and
     * returns "" only when the list is null or empty.
     */
    public String getFirstMaterialUrl() {
        if (material_list != null && material_list.size() > 0) {
            return material_list.get(0).getUrl();
        }
        return "";
    }

    public List<String> getImpression_trackers() {
        return impression_trackers;
    }

    /**
     * Returns the URL of the first material whose style type matches; with style types [2, 1, 1]
     * and a request for 1, the second material's URL comes back, and "" when nothing matches.
     */
    public String getMaterialUrl(int style_type) {
        int size = 0;
        if (material_list != null) {
            size = material_list.size();
        }
        for (int i = 0; i < size; i++) {
            AdMaterial adMaterial = material_list.get(i);
            if (adMaterial.getStyle_type() == style_type) {
                return adMaterial.getUrl();
            }
        }
        return "";
    }

    public List<AdMaterial> getMaterial_list() {
        return material_list;
    }

    /**
     * Separate from material_list; none of the material lookups above read this field.
     */
    public String getMaterial_url() {
        return material_url;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getResponse_id() {
        return response_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_action(int ad_action) {
        this.ad_action = ad_action;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setClick_trackers(List<String> click_trackers) {
        this.click_trackers = click_trackers;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setConvert_trackers(List<String> convert_trackers) {
        this.convert_trackers = convert_trackers;
    }

    public void setCreative_id(long creative_id) {
        this.creative_id = creative_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setImpression_trackers(List<String> impression_trackers) {
        this.impression_trackers = impression_trackers;
    }

    public void setMaterial_list(List<AdMaterial> material_list) {
        this.material_list = material_list;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResponse_id(String response_id) {
        this.response_id = response_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists are rendered through their own toString, so materials print in whatever form
     * AdMaterial defines.
     */
    @Override
    public String toString() {
        return "AdItem{" +
                "response_id='" + response_id + '\'' +
                ", ad_id=" + ad_id +
                ", creative_id=" + creative_id +
                ", ad_type=" + ad_type +
                ", material_url='" + material_url + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", ad_action=" + ad_action +
                ", click_url='" + click_url + '\'' +
                ", expire=" + expire +
                ", convert_trackers=" + convert_trackers +
                ", impression_trackers=" + impression_trackers +
                ", click_trackers=" + click_trackers +
                ", extend='" + extend + '\'' +
                ", request_id='" + request_id + '\'' +
                ", material_list=" + material_list +
                '}';
    }
}
