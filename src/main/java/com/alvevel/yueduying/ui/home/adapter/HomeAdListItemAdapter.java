/*
 * Binds one AdItem to a HomeAdListItemView row. The image url and click route are read once in the
 * constructor, each bind records an impression, and a tap plays the click animation before it
 * opens the route and records the click.
 */
package com.alvevel.yueduying.ui.home.adapter;

import android.app.Activity;
import android.view.View;

import cn.cydevex.ad.AdFishHelper;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.home.view.HomeAdListItemView;
import com.obvalia.router.Route;

public class HomeAdListItemAdapter extends RecyclerDataAdapter<HomeAdListItemView> implements View.OnClickListener {
    private String imgPath;
    private Activity activity;
    private String route;
    private AdItem adItem;

    public HomeAdListItemAdapter(Activity activity, AdItem adItem) {
        super(HomeAdListItemView.class);
        this.adItem = adItem;
        imgPath = adItem.getFirstMaterialNotNull().getUrl();
        this.activity = activity;
        route = adItem.getClick_url();
    }

    @Override
    public void bindItemHolder(HomeAdListItemView homeAdListItemView, int position, int verticalType) {
        homeAdListItemView.setImgPath(imgPath);
        homeAdListItemView.setOnClickListener(this);
        // Each call to bindItemHolder records an impression, so rebinding the same row records it
        // again.
        AdFishHelper.getInstance().trackImpression(adItem);
    }

    @Override
    public void onClick(final View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                // Navigation comes before click tracking, and both run only when the animation
                // helper invokes this Runnable.
                Route.instance().openUrl(activity, route);
                AdFishHelper.getInstance().trackClick(adItem);
            }
        });
    }
}
