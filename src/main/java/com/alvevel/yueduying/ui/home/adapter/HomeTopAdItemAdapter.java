/*
 * Drives one top-banner cell of the home list, built from one of three sources: a drawable
 * resource id, a Lottie asset name, or an AdItem. Binding uses the first source that is set, in
 * that order. A tap, after the click animation, either forwards to the caller's listener or, for
 * ad-backed cells, tracks the click, opens the ad's click url and sends an analytics event chosen
 * by that url.
 */
package com.alvevel.yueduying.ui.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.cydevex.ad.AdFishHelper;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.utils.UploadUtils;
import com.alvevel.base.utils.UserEvent;
import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.home.view.HomeTopAdView;
import com.alvevel.yueduying.utils.CampAdHelper;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.Util;
import com.obvalia.router.Route;

public class HomeTopAdItemAdapter extends RecyclerDataAdapter<HomeTopAdView> implements View.OnClickListener {

    /**
     * Set only by the resource and asset constructors. When it is non-null it takes over click
     * handling entirely, so no tracking, routing or reporting happens.
     */
    private View.OnClickListener onClick;
    private String assetName;
    private Activity activity;
    private int imgRes;
    private AdItem adItem;

    public HomeTopAdItemAdapter(Activity activity, AdItem adItem) {
        super(HomeTopAdView.class);
        this.adItem = adItem;
        this.activity = activity;
    }

    public HomeTopAdItemAdapter(Activity activity, int imgRes, View.OnClickListener onClick) {
        super(HomeTopAdView.class);
        this.onClick = onClick;
        this.imgRes = imgRes;
        this.activity = activity;
    }

    public HomeTopAdItemAdapter(Activity activity, String assetName, View.OnClickListener onClick) {
        super(HomeTopAdView.class);
        this.onClick = onClick;
        this.assetName = assetName;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(HomeTopAdView view, int position, int verticalType) {
        // An imgRes of 0, the default when the AdItem constructor is used, means no resource, so
        // the asset name and then the ad are tried next.
        if (imgRes > 0) {
            view.setRes(imgRes);
        } else if (!TextUtils.isEmpty(assetName)) {
            view.setLottieAssetName(assetName);
        } else if (adItem != null) {
            CampAdHelper.loadAllTypeImg(adItem, view.getImg());
        }
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                if (onClick != null) {
                    onClick.onClick(v);
                } else if (adItem != null) {
                    AdFishHelper.getInstance().trackClick(adItem);
                    Route.instance().openUrl(activity,adItem.getClick_url());
                    report(adItem.getClick_url());
                }
            }
        });
    }

    /**
     * Checks the click url against two fixed fragments, and the shopping fragment is checked
     * first. That fragment is compared in URL-encoded form (%2F for /), so a url carrying it
     * unencoded matches neither branch and nothing is reported. A "tina-gpt" url is sent both to
     * the buried log and to the user-event upload.
     */
    private void report(String url){
        boolean campUrl = url.contains("rdc-app%2Fshopping%2Fhome");
        boolean isTinaGPT = url.contains("tina-gpt");
        if (campUrl){
            UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                    Util.getJsonString(
                            "Page_name", "",
                            "webviewurl", "",
                            "UID", 0,
                            "asdcamp_id", 0,
                            "third_party_analytics_name", "App首页_首页顶部广告位  星币商城"
                    ), "25.2_A3550474_page.2_Default_area.2_A3640035_ele");
        }else if (isTinaGPT){
            UMAnalyticsHelper.reportBuriedLog(activity, false, 2,
                    Util.getJsonString(
                            "Page_name", "",
                            "webviewurl", "",
                            "UID", 0,
                            "asdcamp_id", 0,
                            "third_party_analytics_name", "App首页_首页顶部广告位 Tina GPT"
                    ), "25.2_A3550474_page.2_Default_area.2_A3640024_ele");
            UploadUtils.INSTANCE.uploadUserEvent(UserEvent.CLICK_TINA_GPT);
        }
    }
}
