/*
 * Lists the learned words passed in by KETWordTodayDataActivity and toggles a tips overlay.
 * initViews takes the word list from the intent extra and builds one row object per word. getViews
 * binds the views and wires the tips toggle and the touch listeners that dismiss the tips.
 * showTips and hideTips fade the overlay's background and text together over 200 ms. They share
 * the isAnim flag, so a second call during a running fade is ignored.
 */
package com.alvevel.yueduying.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.model.KETCardWord;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.adapter.KetDataDetailItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 剑桥KET单词页今日新课 - 单词详情
 */
public class KETWordTodayDataDetailActivity extends BaseLandActivity {

    private BaseBackTitle2View ivBack;
    private ImageView ivToDetail;
    private TextView tvToDetail;
    private RecyclerView recyclerView;

    /**
     * True from set.start() until onAnimationEnd; while it is set, both showTips and hideTips
     * return without doing anything.
     */
    private boolean isAnim;
    private View vTips, rootView;
    private TextView tvTips;

    private ArrayList<KETCardWord.LearnedWord> wordsList;
    private BaseRecyclerAdapter dataAdapter;

    public static void open(Activity activity, ArrayList<KETCardWord.LearnedWord> data) {
        Intent intent = new Intent(activity, KETWordTodayDataDetailActivity.class);
        // The list goes in as a Serializable extra under wordList, the key initViews reads back.
        intent.putExtra("wordList", data);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.hideTitle();
        // Unchecked cast of the Serializable extra written by open.
        wordsList = (ArrayList<KETCardWord.LearnedWord>) getIntent().getSerializableExtra("wordList");
        updateData();
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = (BaseBackTitle2View) findViewById(R.id.ivBack);
        ivToDetail = (ImageView) findViewById(R.id.ivToDetail);
        tvToDetail = (TextView) findViewById(R.id.tvToDetail);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vTips = findViewById(R.id.vTips);
        tvTips = (TextView) findViewById(R.id.tvTips);
        rootView = findViewById(R.id.rootView);
        ivToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the current visibility: VISIBLE hides the tips, and any other state
                // shows them.
                if (vTips.getVisibility() == View.VISIBLE) {
                    hideTips();
                } else {
                    showTips();
                }
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN dismisses, so one gesture triggers hideTips once rather than on
                // each move.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTips();
                }
                // Returning false leaves the event unconsumed, so normal touch handling such as
                // list scrolling still runs.
                return false;
            }
        });
        // Touches that the RecyclerView handles itself dismiss the tips here as well.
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

    private void showTips() {
        if (vTips.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isAnim) {
            return;
        }
        // Both fades start at alpha 0, so the overlay appears transparent and brightens over 200
        // ms.
        ObjectAnimator tipsBgFade = ObjectAnimator.ofFloat(vTips, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator tipsTextFade = ObjectAnimator.ofFloat(tvTips, "alpha", 0f, 1f).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(tipsBgFade).with(tipsTextFade);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible as the fade begins so the overlay can be seen while its alpha
                // rises.
                vTips.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Set before start so a tap arriving during the fade is ignored by both methods.
        isAnim = true;
        set.start();
    }

    private void hideTips() {
        // Only INVISIBLE counts as already hidden; the end listener below sets exactly that state.
        if (vTips.getVisibility() == View.INVISIBLE) {
            return;
        }
        if (isAnim) {
            return;
        }
        ObjectAnimator tipsBgFade = ObjectAnimator.ofFloat(vTips, "alpha", 1f, 0f).setDuration(200);
        ObjectAnimator tipsTextFade = ObjectAnimator.ofFloat(tvTips, "alpha", 1f, 0f).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(tipsBgFade).with(tipsTextFade);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the fade ends so the alpha drop is seen; alpha stays 0 until
                // showTips fades it back to 1.
                vTips.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);
                isAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        isAnim = true;
        set.start();
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_ket_word_today_detail_pad : R.layout.activity_ket_word_today_detail;
    }

    private void updateData() {
        int num = wordsList.size();
        // The label is built from the word count, e.g. 12 words gives 共12词.
        tvToDetail.setText("共" + num + "词");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        dataAdapter = new BaseRecyclerAdapter<>();
        recyclerView.setAdapter(dataAdapter);
        List list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            // Each word becomes its own KetDataDetailItemAdapter row object, kept in intent order.
            list.add(new KetDataDetailItemAdapter(wordsList.get(i)));
        }
        dataAdapter.setDataList(list, true);
    }
}
