/*
 * Share event with a path, a numeric dv value, a channel and a product, serialized to JSON by
 * toString. The SHARE_TO_* constants list channel strings for setShareTo, which stores whatever
 * string it receives.
 */
package com.obvalia.data.buried;

import org.json.JSONObject;

/**
 * 分享事件
 */
public class ShareEvent implements BuriedEvent {
    /**
     * 分享路径
     */
    private String mSharePath;

    /**
     * Written as share_dv. It stays 0 unless setShareDv is called.
     */
    private long mShareDv;

    /**
     * 分享渠道，取值见 SHARE_TO_*
     */
    private String mShareTo;

    /**
     * 分享产品
     */
    private String mShareProduct;

    /**
     * 微信好友
     */
    public static final String SHARE_TO_WECAHT = "WECAHT";

    /**
     * 微信朋友圈
     */
    public static final String SHARE_TO_WECHAT_MOMENTS = "WECHAT_MOMENTS";

    /**
     * qq
     */
    public static final String SHARE_TO_QQ = "QQ";

    /**
     * qq空间
     */
    public static final String SHARE_TO_QZONE = "QZONE";

    /**
     * 新浪
     */
    public static final String SHARE_TO_SINA = "SINA";

    public static final String SHARE_TO_PALFISH = "PALFISH";


    @Override
    public BuriedEventType getEventType() {
        return BuriedEventType.SHARE;
    }

    public long getShareDv() {
        return mShareDv;
    }

    public String getSharePath() {
        return mSharePath;
    }

    public String getShareProduct() {
        return mShareProduct;
    }

    public String getShareTo() {
        return mShareTo;
    }

    public void setShareDv(long shareDv) {
        this.mShareDv = shareDv;
    }

    public void setSharePath(String sharePath) {
        this.mSharePath = sharePath;
    }

    public void setShareProduct(String shareProduct) {
        this.mShareProduct = shareProduct;
    }

    public void setShareTo(String shareTo) {
        this.mShareTo = shareTo;
    }

    @Override
    public String toString() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // JSONObject.put drops a key whose value is null, so an unset path, channel or product
            // is left out. share_dv is always present.
            jsonObject.put("share_path", mSharePath);
            jsonObject.put("share_dv", mShareDv);
            jsonObject.put("share_to", mShareTo);
            jsonObject.put("share_product", mShareProduct);
            return jsonObject.toString();
        } catch (Exception e) {
            // Null instead of JSON if an exception occurs.
            return null;
        }
    }
}
