/*
 * Screen listing the words learned today. open() passes the word list as a serializable extra,
 * initViews reads it back, and updateData fills a RecyclerView with one WordTodayItem per word and
 * shows the count. A tips panel made of vTips and tvTips toggles from the detail icon and fades
 * out on any touch-down on the root view or the list. The isAnim flag makes each show or hide call
 * return while a fade is running, so two fades never overlap.
 */
package com.alvevel.yueduying.ket.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import wordtoday.WordTodayItem;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.BaseRecyclerItem;
import com.alvevel.business.recycler.RecyclerListAdapter;
import com.alvevel.yueduying.ket.bean.KETCardWord;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

public class KETWordTodayDataDetailActivity extends BaseLandActivity {
    private BaseBackTitle2View ivBack;
    private ImageView ivToDetail;
    private TextView tvToDetail;
    private RecyclerView recyclerView;
    private RecyclerListAdapter dataAdapter;
    private View vTips;
    private TextView tvTips;
    private View rootView;
    /**
     * True while a 200 ms fade runs; taps during that time are ignored by both tip methods.
     */
    private boolean isAnim;
    private ArrayList<KETCardWord.LearnedWord> wordsList;

    /**
     * The list must be an ArrayList so that it travels as a serializable extra and matches the
     * cast in initViews.
     */
    public static void open(Activity activity,
                            ArrayList<KETCardWord.LearnedWord> wordsList) {
        Intent intent = new Intent(activity, KETWordTodayDataDetailActivity.class);
        intent.putExtra("wordList", wordsList);
        activity.startActivity(intent);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = findViewById(R.id.ivBack);
        ivToDetail = findViewById(R.id.ivToDetail);
        tvToDetail = findViewById(R.id.tvToDetail);
        recyclerView = findViewById(R.id.recyclerView);
        vTips = findViewById(R.id.vTips);
        tvTips = findViewById(R.id.tvTips);
        rootView = findViewById(R.id.rootView);

        // The tap hides the panel when it is visible and shows it otherwise, which includes
        // INVISIBLE and GONE.
        ivToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vTips.getVisibility() == View.VISIBLE) {
                    hideTips();
                } else {
                    showTips();
                }
            }
        });

        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTips();
                }
                return false;
            }
        });

        // The list has its own listener because the root listener would not see touches that the
        // RecyclerView consumes.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTips();
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.hideTitle();
        // The cast is unchecked; a launch without the extra leaves wordsList null, and updateData
        // would then throw on size().
        wordsList = (ArrayList<KETCardWord.LearnedWord>) getIntent().getSerializableExtra("wordList");

        updateData();
    }

    private void hideTips() {
        // This checks only INVISIBLE, so a panel that is GONE still runs a fade.
        if (vTips.getVisibility() == View.INVISIBLE) {
            return;
        }

        if (isAnim) {
            return;
        }

        // Both views fade from alpha 1 to 0 together; visibility changes only when the fade ends,
        // so the fade stays visible.
        ObjectAnimator animVTip = ObjectAnimator.ofFloat(vTips, "alpha", 1f, 0f).setDuration(200);
        ObjectAnimator animTVTip = ObjectAnimator.ofFloat(tvTips, "alpha", 1f, 0f).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animVTip).with(animTVTip);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                vTips.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });

        // The flag is set just before start, so a second call during the fade returns at the
        // isAnim check.
        isAnim = true;
        animatorSet.start();
    }

    private void showTips() {
        if (vTips.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isAnim) {
            return;
        }

        // The fade starts from alpha 0, and the views become VISIBLE only in onAnimationStart, so
        // they fade in rather than appear at full opacity.
        ObjectAnimator animVTip = ObjectAnimator.ofFloat(vTips, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator animTVTip = ObjectAnimator.ofFloat(tvTips, "alpha", 0f, 1f).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animVTip).with(animTVTip);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                vTips.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Visibility was already set when the fade started, so the end only clears the
                // flag.
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        isAnim = true;
        animatorSet.start();
    }

    private void updateData() {
        // For example, 12 words produce the label 共12词 and 12 list items, in the list's order.
        int count = wordsList.size();
        tvToDetail.setText("共" + count + "词");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is created and attached on each call, so a repeated call replaces the
        // earlier list.
        dataAdapter = new RecyclerListAdapter();
        recyclerView.setAdapter(dataAdapter);

        List<BaseRecyclerItem> dataList = new ArrayList<>();
        for(int i=0; i<count; i++) {
            KETCardWord.LearnedWord learnedWord = wordsList.get(i);
            dataList.add(new WordTodayItem(learnedWord));
        }
        dataAdapter.setDataList(dataList, true);
    }

    @Override
    protected int getLayoutResId() {
        // Tablets get a separate layout; both layouts must contain every id that getViews looks
        // up.
        if (isPad()){
            return R.layout.activity_ket_word_today_detail_pad;
        }
        return R.layout.activity_ket_word_today_detail;
    }
}
