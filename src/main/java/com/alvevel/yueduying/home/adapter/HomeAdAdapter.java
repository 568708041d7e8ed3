/*
 * Binds a single ad to a home list item. The image URL and click route are read from the ad once,
 * at construction. Each bind shows the image, sets this adapter as the click listener and records
 * an impression. A click plays the press animation before opening the route and recording the
 * click.
 */
package com.alvevel.yueduying.home.adapter;

import android.app.Activity;
import android.view.View;

import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.home.view.HomeAdListItemView;
import com.obvalia.router.Router;

public class HomeAdAdapter extends RecyclerDataAdapter implements View.OnClickListener {
    private String imgPath;
    private Activity activity;
    private AdItem adItem;
    private String route;

    public HomeAdAdapter(Activity activity, AdItem ad) {
        super(HomeAdListItemView.class);
        adItem = ad;
        imgPath = ad.getFirstMaterialNotNull().getUrl();
        this.activity = activity;
        route = ad.getClick_url();
    }

    @Override
    public void bindItemHolder(View itemView, int position, int itemType) {
        bindItemHolder((HomeAdListItemView) itemView, position, itemType);
    }

    @Override
    public void onClick(View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                // Navigation and click tracking run only when the animation helper runs this
                // runnable, not at the moment of the tap.
                Router.instance().openUrl(activity, route);
                AdDataManager.getInstance().trackClick(adItem);
            }
        });
    }

    public void bindItemHolder(HomeAdListItemView itemView, int position, int itemType) {
        itemView.setImgPath(imgPath);
        itemView.setOnClickListener(this);
        // The impression is tracked on every bind, so rebinding the same item records it again.
        AdDataManager.getInstance().trackImpression(adItem);
    }
}
