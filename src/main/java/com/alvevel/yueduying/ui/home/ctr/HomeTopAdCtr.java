/*
 * Builds the horizontal strip of entry tiles at the top of the home screen. The constructor finds
 * adRecycler in the given activity, gives it a reversed horizontal LinearLayoutManager and a
 * BaseRecyclerAdapter, then calls init to load four fixed tiles. addAds can be called afterwards
 * to pass extra tiles built from AdItem objects to the same adapter. The activity's content view
 * must already hold R.id.adRecycler before construction, or the recycler lookup returns null.
 */
package com.alvevel.yueduying.ui.home.ctr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.manager.WebManager;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.ui.home.HomeAdSafeVerHelper;
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity;
import com.alvevel.yueduying.ui.home.MyTeacherActivity;
import com.alvevel.yueduying.ui.home.adapter.HomeTopAdItemAdapter;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.Util;

import java.util.ArrayList;
import java.util.List;

public class HomeTopAdCtr {
    private RecyclerView adRecycler;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Kept so that tile click handlers can start screens and build intents from it.
     */
    private Activity activity;

    public HomeTopAdCtr(Activity activity) {
        this.activity = activity;
        adRecycler = activity.findViewById(R.id.adRecycler);
        recyclerAdapter = new BaseRecyclerAdapter();
        // reverseLayout is true, so adapter position 0 is placed at the end of the row rather than
        // at the start.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(adRecycler.getContext(), LinearLayoutManager.HORIZONTAL, true);
        adRecycler.setLayoutManager(mLayoutManager1);
        adRecycler.setAdapter(recyclerAdapter);
        init();
    }

    /**
     * Each tile pairs either a drawable resource or an asset file name with a click action.
     */
    public void init() {
        List list = new ArrayList<>();
        list.add(new HomeTopAdItemAdapter(activity, R.drawable.home_ad_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBookSearchActivity.open(activity);
            }
        }));
        list.add(new HomeTopAdItemAdapter(activity, R.drawable.home_ad_achieve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, AchievementActivity.class));
            }
        }));
        list.add(new HomeTopAdItemAdapter(activity, R.drawable.home_ad_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTeacherActivity.open(activity);
                // Reported after the teacher screen is opened, with fixed parameter values.
                UMAnalyticsHelper.reportBuriedLog(activity, false, 2, Util.getJsonString(
                        "Page_name", "", "webviewurl", "", "UID", 0,
                        "third_party_analytics_name", "App首页_首页顶部金刚位 我的老师")
                        , "25.2_A3550474_page.2_Default_area.2_A3550678_ele");
            }
        }));
        // Only this tile passes a file name instead of a drawable id.
        list.add(new HomeTopAdItemAdapter(activity, "home_invite.json", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebManager.INSTANCE.openPortraitWeb(activity,
                        WebManager.INSTANCE.getINVITE_NEW_FRIENDS());
            }
        }));
        recyclerAdapter.setDataList(list, true);
    }

    public void addAds(List<AdItem> ads) {
        List list = new ArrayList<>();
        // A null list counts as empty, so addItems then receives an empty list. For three ads
        // where one click URL fails HomeAdSafeVerHelper.isSafe, two tiles are added.
        int count = ads != null ? ads.size() : 0;
        for (int i = 0; i < count; i ++) {
            AdItem ad = ads.get(i);
            if(HomeAdSafeVerHelper.isSafe(ad.getClick_url())) {
                list.add(new HomeTopAdItemAdapter(activity, ad));
            }

        }
        recyclerAdapter.addItems(list);
    }
}
