/*
 * Fills a horizontal strip of home entry tiles in adRecycler. init builds three fixed tiles, and
 * addAds adds ad tiles that pass the content filter. Every tile is a HomeImageAdapter held in a
 * single BaseRecyclerAdapter.
 */
package com.alvevel.yueduying.home.ctr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.ad.model.AdItem;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.home.HomeContentFilter;
import com.alvevel.yueduying.home.MyTeacherActivity;
import com.alvevel.yueduying.home.adapter.HomeImageAdapter;
import com.alvevel.yueduying.search.HomeBookSearchActivity;
import com.palfish.reading.camp.R;
import com.obvalia.data.ContextUtils;
import com.obvalia.data.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class HomeEntryController {
    private BaseRecyclerAdapter recyclerAdapter;
    private RecyclerView adRecycler;
    private Activity activity;

    public HomeEntryController(Activity activity) {
        this.activity = activity;
        adRecycler = activity.findViewById(R.id.adRecycler);
        recyclerAdapter = new BaseRecyclerAdapter();
        // reverseLayout is true, so the first item sits at the right end and later items extend
        // leftward.
        adRecycler.setLayoutManager(new LinearLayoutManager(adRecycler.getContext(), LinearLayoutManager.HORIZONTAL, true));
        adRecycler.setAdapter(recyclerAdapter);
        // init runs after the adapter is attached, so the fixed tiles go straight into the strip.
        init();
    }



    /**
     * A null list counts as empty, and ads whose click URL fails HomeContentFilter.isSafe are
     * skipped. The rest go to addItems in list order, so three ads with the middle one rejected
     * add two tiles.
     */
    public void addAds(List<AdItem> ads) {
        List<RecyclerDataAdapter> mAdapters = new ArrayList<>();
        int count = ads != null ? ads.size() : 0;

        for (int i = 0; i < count; i++) {
            AdItem item = ads.get(i);
            if (!HomeContentFilter.isSafe(item.getClick_url())) {
                continue;
            }
            mAdapters.add(new HomeImageAdapter(activity, item));
        }
        recyclerAdapter.addItems(mAdapters);
    }

    /**
     * Builds the search, achievement and teacher tiles, each from a drawable and a click action,
     * and sets them as the whole data list.
     */
    public void init(){
        List<RecyclerDataAdapter> list = new ArrayList<>();
        list.add(new HomeImageAdapter(activity, R.drawable.home_ad_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBookSearchActivity.open(activity);
            }
        }));
        list.add(new HomeImageAdapter(activity, R.drawable.home_ad_achieve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, AchievementActivity.class));
            }
        }));
        // Besides opening the teacher page, this tile reports an analytics event with fixed page
        // fields and a fixed element id.
        list.add(new HomeImageAdapter(activity, R.drawable.home_ad_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTeacherActivity.open(activity);
                EventReporter.reportBuriedLog(activity, false, 2,
                        ContextUtils.getJsonString("Page_name", "", "webviewurl", "",
                                "UID", 0, "third_party_analytics_name", "App首页_首页顶部金刚位 我的老师"),
                        "25.2_A3550474_page.2_Default_area.2_A3550678_ele");
            }
        }));
        recyclerAdapter.setDataList(list,true);
    }
}
