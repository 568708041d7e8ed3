/*
 * Lists ads in a two-row horizontal grid in one of two modes, challenge or recommended, chosen by
 * an intent extra. The mode sets the title, whether the challenge-settings entry is visible, and
 * the ad position id, which also depends on HttpClient.isProductEnv. initViews reads the mode,
 * sets up the grid, shows a progress HUD and calls updateData. updateData requests up to 100 ads
 * for the position, keeps the ones ClickUrlChecker accepts, replaces the adapter list and
 * dismisses the HUD.
 */
package com.alvevel.yueduying.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adsdk.AdRequest;
import adsdk.AdResponse;

import cn.cydevex.ad.AdManager;
import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ui.widget.ProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.viewhelper.ClickViewListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.RecyclerAdapter;
import com.alvevel.business.recycler.RecyclerItem;
import com.alvevel.business.server.HttpClient;
import com.alvevel.yueduying.ui.home.adapter.AdListItem;
import com.alvevel.yueduying.ui.home.view.ChanllengeSettingView;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdListActivity extends BaseLandActivity implements View.OnClickListener {

    /**
     * Intent extra key for the mode; the value is TYPE_CHALLENGE or TYPE_RECOMEND.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final int TYPE_CHALLENGE = 1;
    private static final int TYPE_RECOMEND = 2;

    private BaseBackTitle2View backTitle;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private ChanllengeSettingView challengeSetting;
    private int type;

    /**
     * Reads type, so it gives the intended position only after initViews has set type. Production
     * and other environments each map the two modes to their own ids.
     */
    private long getPosId() {
        long posId = 0;
        if (HttpClient.isProductEnv()) {
            if (type == TYPE_CHALLENGE) {
                posId = 1260259;
            } else {
                posId = 1170279;
            }
        } else {
            if (type == TYPE_CHALLENGE) {
                posId = 1260005;
            } else {
                posId = 1260004;
            }
        }

        return posId;
    }

    /**
     * The two launchers differ only in the mode placed in the intent.
     */
    public static void openChallenge(Activity activity) {
        Intent intent = new Intent(activity, HomeAdListActivity.class);
        intent.putExtra(ARG_TYPE, TYPE_CHALLENGE);
        activity.startActivity(intent);
    }

    public static void openRecomend(Activity activity) {
        Intent intent = new Intent(activity, HomeAdListActivity.class);
        intent.putExtra(ARG_TYPE, TYPE_RECOMEND);
        activity.startActivity(intent);
    }

    private void updateData() {

        long posId = getPosId();
        // One request for up to 100 ads, with no paging.
        AdRequest adRequest = new AdRequest.Builder().num(100).position_id(posId).build();
        AdManager.getInstance().getAdDataInfo(adRequest, new AdManager.AdDataCallback() {
            @Override
            public void onAdDataInfo(AdResponse adResultInfo) {
                // Any exception while the list is built is printed and swallowed. The HUD
                // dismissal sits outside the try, so it runs even then.
                try {
                    List<AdItem> adItemList = adResultInfo.getAdItemList();
                    int count = 0;
                    // A null ad list yields zero items, and the grid is then replaced with an
                    // empty list.
                    if (adItemList != null) {
                        count = adItemList.size();
                    }
                    List<RecyclerItem> items = new ArrayList<>();
                    for (int i = 0;i < count;i++) {
                        AdItem adItem = adItemList.get(i);
                        // Ads whose click URL ClickUrlChecker rejects are left out, so the grid
                        // can show fewer items than the response holds.
                        if( ClickUrlChecker.isSafe(adItem.getClick_url())) {
                            items.add(new AdListItem(HomeAdListActivity.this, adItem));
                        }

                    }

                    recyclerAdapter.setDataList(items, true);
                }catch (Exception e) {
                    e.printStackTrace();
                }

                ProgressHUD.dismiss(HomeAdListActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_home_ad_list_pad;
        } else {
            return R.layout.activity_home_ad_list;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();

        backTitle = (BaseBackTitle2View) findViewById(R.id.backTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        challengeSetting = findViewById(R.id.challengeSetting);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A missing extra falls back to the recommended mode.
        type = getIntent().getIntExtra(ARG_TYPE, TYPE_RECOMEND);

        if (type == TYPE_CHALLENGE) {
            // The titles read "Challenge" and "Selected courses"; only challenge mode shows the
            // settings entry.
            backTitle.setTitle("挑战赛");
            challengeSetting.setVisibility(View.VISIBLE);
        } else {
            backTitle.setTitle("精选课程");
        }

        recyclerAdapter = new RecyclerAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // The HUD is shown before the request and dismissed in the ad callback.
        ProgressHUD.showProgressHUB(this);
        updateData();

        // Opens ChallengeSettingActivity from mCurActivity. The listener is attached in both
        // modes, but the view is made visible only in challenge mode.
        challengeSetting.setOnClickListener(new ClickViewListener() {
            @Override
            protected void clickView(View v) {
                ChallengeSettingActivity.open(mCurActivity);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
