/*
 * Lists ads for one of two positions, challenge or recommended, in a grid of two rows that scrolls
 * sideways. The two open methods put the type into the intent; initViews reads it, sets the title,
 * and shows the setting and help entries only for challenges. It then shows a HUD and calls
 * updateData. updateData asks AdDataManager for up to 100 ads at the position id chosen by
 * getPosId. It keeps only the ads whose click URL passes HomeContentFilter.isSafe and hands them,
 * each wrapped in a HomeAdAdapter, to recyclerAdapter.
 */
package com.alvevel.yueduying.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdItemList;
import ads.AdRequest;
import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;
import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.manager.CookieManager2;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.home.adapter.HomeAdAdapter;
import com.alvevel.yueduying.ui.home.view.ChanllengeSettingView;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdListActivity extends BaseLandActivity implements View.OnClickListener {
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final int TYPE_CHALLENGE = 1;
    private static final int TYPE_RECOMEND = 2;
    private RecyclerView recyclerView;
    private BaseBackTitle2View backTitle;
    private ChanllengeSettingView challengeSetting;
    private ImageView ivHelp;

    /**
     * Set from the intent in initViews; getPosId reads it, so it must be set before updateData
     * runs.
     */
    private int type;

    private BaseRecyclerAdapter recyclerAdapter;

    /**
     * Picks one of four position ids based on the environment and the type; any type other than
     * TYPE_CHALLENGE uses the recommended id.
     */
    private long getPosId() {
        if (ServerApi.isProductEnv()) {
            if (type == TYPE_CHALLENGE) {
                return 1260259;
            } else {
                return 1170279;
            }
        } else {
            if (type == TYPE_CHALLENGE) {
                return 1260005;
            } else {
                return 1260004;
            }
        }
    }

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

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_home_ad_list_pad;
        }
        return R.layout.activity_home_ad_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
        backTitle = findViewById(R.id.backTitle);
        recyclerView = findViewById(R.id.recyclerView);
        challengeSetting = findViewById(R.id.challengeSetting);
        ivHelp = findViewById(R.id.ivHelp);
    }

    private void updateData() {
        AdDataManager.getInstance().getAdDataInfo(new AdRequest.Builder().num(100).position_id(getPosId()).build(),
                new AdDataManager.AdDataCallback() {

                    @Override
                    public void onAdDataInfo(AdItemList list) {
                        try {
                            List<AdItem> adItemList = list.getAdItemList();
                            // A null item list is treated as empty, so setDataList still runs,
                            // with no items.
                            int size = adItemList != null ? adItemList.size() : 0;
                            List<RecyclerDataAdapter> recyclerItems = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                AdItem adItem = adItemList.get(i);
                                if (HomeContentFilter.isSafe(adItem.getClick_url())) {
                                    recyclerItems.add(new HomeAdAdapter(HomeAdListActivity.this, adItem));
                                }
                            }
                            recyclerAdapter.setDataList(recyclerItems, true);


                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                        // Dismissed after a normal return and after a caught failure alike.
                        XCProgressHUD.dismiss(HomeAdListActivity.this);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A missing extra falls back to the recommended type.
        type = getIntent().getIntExtra(ARG_TYPE, TYPE_RECOMEND);
        if (type == TYPE_CHALLENGE) {
            backTitle.setTitle("挑战赛");
            challengeSetting.setVisibility(View.VISIBLE);
            ivHelp.setVisibility(View.VISIBLE);
        } else {
            backTitle.setTitle("精选课程");
        }

        // Created before updateData is called, so the ad callback always has an adapter to fill.
        recyclerAdapter = new BaseRecyclerAdapter();

        // With horizontal orientation, the span count of 2 is the number of rows, and the grid
        // scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        XCProgressHUD.showProgressHUB(this);
        updateData();
        challengeSetting.setOnClickListener(new ViewClickListener() {
            @Override
            protected void clickView(View view) {
                // Opens the challenge priority screen.
                ChallengeSettingActivity.open(mCurActivity);
            }
        });
        ivHelp.setOnClickListener(new ViewClickListener() {
            @Override
            protected void clickView(View view) {
                CookieManager2.INSTANCE.openRouterWeb(mCurActivity, CookieManager2.CHALLENGE_HELP_URL);
            }
        });
    }
}
