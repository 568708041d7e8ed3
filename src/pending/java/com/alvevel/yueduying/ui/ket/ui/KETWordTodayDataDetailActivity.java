/*
 * Lists the learned words passed in by open, one WordItem row per word, with a word count in
 * tvToDetail and a fading tip panel. Tapping ivToDetail toggles the tip, and a touch-down on the
 * root view or on the list hides it. showTips and hideTips share the isAnim flag and both check
 * vTips visibility. While a fade is running, any further toggle is ignored.
 */
package com.alvevel.yueduying.ui.ket.ui;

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
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.RecyclerItem;
import com.alvevel.yueduying.R;

import java.util.ArrayList;
import java.util.List;

import ketword.WordItem;

public class KETWordTodayDataDetailActivity extends BaseLandActivity {
    private BaseBackTitle2View ivBack;
    private ImageView ivToDetail;
    private TextView tvToDetail;
    private RecyclerView recyclerView;
    private RecyclerDataAdapter dataAdapter;
    private View vTips;
    private TextView tvTips;
    private View rootView;

    private ArrayList<KETCardWord.LearnedWord> wordsList;

    /**
     * Set just before a fade starts and cleared in onAnimationEnd; while it is true, showTips and
     * hideTips return at once.
     */
    private boolean isAnim; //动画制作时，渐进动画不可用

    private void hideTips() {
        // Does nothing if the tip is already hidden or a fade is in progress, so repeated touches
        // do not restart the animation.
        if (vTips.getVisibility() == View.INVISIBLE || isAnim) {
            return;
        }

        // Background and text fade from alpha 1 to 0 together over 200 ms.
        ObjectAnimator oaBg = ObjectAnimator.ofFloat(vTips, "alpha", 1, 0).setDuration(200);
        ObjectAnimator oaText = ObjectAnimator.ofFloat(tvTips, "alpha", 1, 0).setDuration(200);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(oaBg).with(oaText);
        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The views become INVISIBLE only after the fade has played. This visibility is
                // the state showTips checks next.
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
        aSet.start();
    }

    public static void open(Activity activity, ArrayList<KETCardWord.LearnedWord> wordsList) {
        Intent intent = new Intent(activity, KETWordTodayDataDetailActivity.class);
        // Intent extras require the elements to be Serializable, because the whole ArrayList is
        // written as one serializable extra.
        intent.putExtra("wordList", wordsList);
        activity.startActivity(intent);
    }

    private void showTips() {
        if (vTips.getVisibility() == View.VISIBLE || isAnim) {
            return;
        }

        ObjectAnimator oaBg = ObjectAnimator.ofFloat(vTips, "alpha", 0, 1).setDuration(200);
        ObjectAnimator oaText = ObjectAnimator.ofFloat(tvTips, "alpha", 0, 1).setDuration(200);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(oaBg).with(oaText);
        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views become VISIBLE when the animation starts, with alpha beginning at 0,
                // so the fade-in can be seen. This also makes the ivToDetail toggle route the next
                // tap to hideTips.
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
        isAnim = true;
        aSet.start();
    }

    private void updateData() {
        // Requires wordsList, which initViews reads from the intent just before calling this
        // method.
        int wordNum = wordsList.size();
        // For example, 12 words display as "共12词".
        tvToDetail.setText("共" + wordNum + "词");

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);

        dataAdapter = new RecyclerDataAdapter();
        recyclerView.setAdapter(dataAdapter);

        List<RecyclerItem> dataList = new ArrayList<>();
        // Each LearnedWord is wrapped in a WordItem, and the order of the passed list is kept.
        for (int i = 0; i < wordNum; i++) {
            WordItem item = new WordItem(wordsList.get(i));
            dataList.add(item);
        }
        dataAdapter.setDataList(dataList, true);
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_ket_today_data_detail_pad : R.layout.activity_ket_today_data_detail;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBack = (BaseBackTitle2View) findViewById(R.id.ivBack);
        ivToDetail = (ImageView) findViewById(R.id.ivToDetail);
        tvToDetail = (TextView) findViewById(R.id.tvToDetail);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vTips = (View) findViewById(R.id.vTips);
        tvTips = (TextView) findViewById(R.id.tvTips);
        rootView = (View) findViewById(R.id.aKETWordTodayDataDetail);

        ivToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vTips.getVisibility() == View.VISIBLE) {
                    hideTips();
                } else {
                    showTips();
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the rest of the gesture still reaches
        // its normal handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideTips();
                }
                return false;
            }
        });
        // Touches that land on the list are handled by the RecyclerView itself, so it needs its
        // own hook to hide the tip.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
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
        // updateData needs both the list read here and the views bound in getViews.
        wordsList = (ArrayList<KETCardWord.LearnedWord>) getIntent().getSerializableExtra("wordList");

        updateData();
    }

}
