/*
 * Lets the user page through eight reading levels and save one as their level, then hands the
 * saved level back to the caller. `open` starts the screen for a result and passes the current
 * level. `initViews` fills a ViewPager2 with one page per level. Its page callback moves the
 * "Level N" marker under the matching tab and records the shown level in `selLevel`. Tapping a tab
 * jumps the pager, and Save sends `selLevel` to the server, copying it into `curLevel` only on
 * success. Back returns `curLevel`, so the caller gets the last saved level, not the last one
 * viewed.
 */
package com.alvevel.yueduying.ui.gradingtest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.gradingtest.v2.LevelItemBinder;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GradingV2LevelChangeActivity extends BaseLandActivity implements View.OnClickListener {

    /**
     * Intent extra key for the starting level; `initViews` falls back to 1 when it is absent.
     */
    private static final String ARG_LEVEL = "ARG_LEVEL";
    private BaseBackTitle2View backTitle;
    private TextView ivLevel1;
    private TextView ivLevel2;
    private TextView ivLevel3;
    private TextView ivLevel4;
    private TextView ivLevel5;
    private TextView ivLevel6;
    private TextView ivLevel7;
    private TextView ivLevel8;
    private TextView ivLevelCur;

    private ViewPager2 viewPager2;
    private ImageView ivLable;
    private TextView tvSave;

    private BaseRecyclerAdapter<RecyclerDataAdapter> recyclerAdapter;
    /**
     * Index i holds the tab for pager position i, which is level i+1.
     */
    private TextView[] tvArr;

    /**
     * 1-based level of the page now shown; written only by `onPageSelected`.
     */
    private int selLevel;

    /**
     * Level known to be saved: taken from the intent, replaced after a successful save, and
     * returned on back.
     */
    private int curLevel;


    public static void open(Activity context, int level) {
        Intent intent = new Intent(context, GradingV2LevelChangeActivity.class);
        intent.putExtra(ARG_LEVEL, level);
        // Request code 2005 is also used as the result code in `onBackPressed`.
        context.startActivityForResult(intent, 2005);
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_grading_test_change_level_v2_pad;
        }
        return R.layout.activity_grading_test_change_level_v2;
    }

    @Override
    protected void getViews() {
        super.getViews();
        backTitle = findViewById(R.id.backTitle);
        ivLevel1 = findViewById(R.id.ivLevel1);
        ivLevel2 = findViewById(R.id.ivLevel2);
        ivLevel3 = findViewById(R.id.ivLevel3);
        ivLevel4 = findViewById(R.id.ivLevel4);
        ivLevel5 = findViewById(R.id.ivLevel5);
        ivLevel6 = findViewById(R.id.ivLevel6);
        ivLevel7 = findViewById(R.id.ivLevel7);
        ivLevel8 = findViewById(R.id.ivLevel8);
        ivLevelCur = findViewById(R.id.ivLevelCur);

        viewPager2 = findViewById(R.id.viewPager2);
        ivLable = findViewById(R.id.ivLable);
        tvSave = findViewById(R.id.tvSave);
        backTitle.hideTitle();

        // Order must match the pager's page order, because a tab's index is used both as its tag
        // and as a page position.
        tvArr = new TextView[]{ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6, ivLevel7, ivLevel8};
        for (int i = 0; i < tvArr.length; i++) {
            tvArr[i].setOnClickListener(this);
            // `onClick` reads this tag back as the pager position to jump to.
            tvArr[i].setTag(i);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        curLevel = getIntent().getIntExtra(ARG_LEVEL, 1);

        recyclerAdapter = new BaseRecyclerAdapter<>(true);
        viewPager2.setAdapter(recyclerAdapter);
        // Keeps up to six pages on each side of the current one attached.
        viewPager2.setOffscreenPageLimit(6);

        List<RecyclerDataAdapter> mListData = new ArrayList<>();

        // Eight pages for levels 1 to 8, matching the eight tabs; `onPageSelected` indexes `tvArr`
        // by position.
        for (int i = 1; i <= 8; i++) {
            mListData.add(new LevelItemBinder(i));
        }

        recyclerAdapter.setDataList(mListData, true);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Constrains both sides of the marker to the chosen tab so it is centred under it;
                // for example, position 2 anchors to ivLevel3, shows "Level 3" and sets `selLevel`
                // to 3.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLevelCur.getLayoutParams();
                layoutParams.leftToLeft = tvArr[position].getId();
                layoutParams.rightToRight = tvArr[position].getId();
                ivLevelCur.setLayoutParams(layoutParams);
                ivLevelCur.setText("Level " + (position + 1));
                selLevel = position + 1;

                // The label shows only when the page in view is the saved level.
                if (selLevel == curLevel) {
                    ivLable.setVisibility(View.VISIBLE);
                } else {
                    ivLable.setVisibility(View.GONE);
                }

            }
        });


        // Converts the 1-based level to a 0-based position; the callback is registered first so a
        // page change made here goes through it.
        viewPager2.setCurrentItem(curLevel - 1, false);


        ivLevelCur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The HUD is dismissed in both the success and failure callbacks.
                XCProgressHUD.showProgressHUB(mCurActivity);

                // Sends the level of the page in view when Save is tapped.
                CampServer.INSTANCE.setUserLevel(selLevel, new HttpCallback<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        ToastUtil.showLENGTH_SHORT("设置成功");
                        // `curLevel` changes only here, so a failed save leaves the returned level
                        // as it was.
                        curLevel = selLevel;
                        ivLable.setVisibility(View.VISIBLE);
                        XCProgressHUD.dismiss(mCurActivity);
                    }

                    @Override
                    public void onFailure(Integer code, String msg, Throwable reason) {
                        // On failure the server's message is shown and nothing else changes.
                        ToastUtil.showLENGTH_SHORT(msg);
                        XCProgressHUD.dismiss(mCurActivity);
                    }
                });


            }
        });


    }

    @Override
    public void onBackPressed() {
        // The result is set only on back, and `finish` is called directly instead of
        // `super.onBackPressed`.
        Intent intent = new Intent();
        intent.putExtra("user_level", curLevel);

        setResult(2005, intent);

        finish();
    }

    @Override
    public void onClick(View v) {
        // A non-smooth jump to the tag's position; `onPageSelected` then updates the marker and
        // `selLevel`.
        viewPager2.setCurrentItem((int) v.getTag(), false);

    }
}
