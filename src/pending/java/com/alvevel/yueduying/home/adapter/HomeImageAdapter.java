/*
 * Binds one top-of-home image item from one of three sources, chosen by constructor: a drawable
 * resource id, a Lottie asset name, or an ad. At bind time the first usable source in that order
 * is shown. Clicks pass through the press animation to the caller's listener or, for ads, to click
 * tracking and the ad's URL.
 */
package com.alvevel.yueduying.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.home.view.HomeTopAdItemView;
import com.alvevel.yueduying.utils.AdUtils;
import com.obvalia.router.Router;

public class HomeImageAdapter extends RecyclerDataAdapter implements View.OnClickListener {

    private int imgRes;
    private View.OnClickListener onClick;
    private Activity activity;
    private AdItem adItem;
    private String assetName;

    public HomeImageAdapter(Activity activity, int imgRes, View.OnClickListener onClick) {
        super(HomeTopAdItemView.class);
        this.onClick = onClick;
        this.imgRes = imgRes;
        this.activity = activity;
    }

    public HomeImageAdapter(Activity activity, String assetName, View.OnClickListener onClick) {
        super(HomeTopAdItemView.class);
        this.onClick = onClick;
        this.assetName = assetName;
        this.activity = activity;
    }

    public HomeImageAdapter(Activity activity, AdItem adItem) {
        super(HomeTopAdItemView.class);
        this.adItem = adItem;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(View itemView, int position, int itemType) {
        bindItemHolder((HomeTopAdItemView) itemView, position, itemType);
    }

    @Override
    public void onClick(View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                // A custom listener takes precedence; for ads, the click is tracked before
                // navigation, the reverse of HomeAdAdapter's order.
                if (onClick != null) {
                    onClick.onClick(v);
                } else if (adItem != null) {
                    AdDataManager.getInstance().trackClick(adItem);
                    Router.instance().openUrl(activity, adItem.getClick_url());
                }
            }
        });
    }

    public void bindItemHolder(HomeTopAdItemView itemView, int position, int itemType) {
        // imgRes is tested with > 0 because 0 is the field's unset default. Unlike HomeAdAdapter,
        // binding an ad here records no impression.
        if (imgRes > 0) {
            itemView.setRes(imgRes);
        } else if (!TextUtils.isEmpty(assetName)) {
            itemView.setLottieAssetName(assetName);
        } else if (adItem != null) {
            AdUtils.loadAllTypeImg(adItem, itemView.getImg());
        }
        itemView.setOnClickListener(this);
    }
}
