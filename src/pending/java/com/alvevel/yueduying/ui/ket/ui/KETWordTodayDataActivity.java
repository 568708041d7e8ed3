/*
 * Shows today's word-study summary for either the KET or the PET course, chosen by the
 * "ket_is_pet_key" extra. getViews binds the views, creates wordsList, then fires two independent
 * POST requests. updateData fills the lifetime counters and rebuilds wordsList; updateData2 fills
 * the new/review fractions and the progress percent. Both detail links pass wordsList to
 * KETWordTodayDataDetailActivity, so they hand over whatever the first request has loaded at tap
 * time, which is an empty list before it returns. The study button finishes with RESULT_OK for the
 * caller that opened this screen through open.
 */
package com.alvevel.yueduying.ui.ket.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.model.KETCardWord;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.server.WebServerAddress;
import com.alvevel.yueduying.R;
import com.google.gson.Gson;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KETWordTodayDataActivity extends BaseLandActivity {

    private BaseBackTitle2View ivBack;
    private TextView tvTitle;
    private View vDivider;
    private ImageView ivToStudy;
    private TextView tvNewStudyNum;
    private TextView tvReviewNum;
    private ProgressBar pbPercent;
    private TextView tvProgress;
    private ImageView ivToDetail;
    private TextView tvToDetail;
    private TextView tvTotalNum;
    private TextView tvMemoryNum;
    private TextView tvSpellNum;
    private TextView tvExercisesNum;

    private ArrayList<KETCardWord.LearnedWord> wordsList;

    /**
     * Read from the intent in getViews before either request is sent, because both requests take
     * their course id from getCourseID.
     */
    private boolean isPET;      // 是否为 PET 课程

    private long getCourseID(){
        return isPET ? Constants.INSTANCE.getPETCourseID() : Constants.INSTANCE.getKETCourseID();
    }

    /**
     * A null list counts as 0, so list fields missing from the Gson-parsed response do not throw.
     */
    private int getListSize(List l) {
        return l != null ? l.size() : 0;
    }

    /**
     * Builds "a/b" with only a tinted; for example 3 and 10 render as a blue "3" followed by
     * "/10".
     */
    private Spanned studyNumStr(int a, int b) {
        return Html.fromHtml("<font color='#6EA0FF'>" + a + "</font>/" + b);
    }

    public static void open(Activity activity, boolean isPET) {
        Intent intent = new Intent(activity, KETWordTodayDataActivity.class);
        intent.putExtra("ket_is_pet_key", isPET);
        // The caller can recognise this screen's result by request code 2004; RESULT_OK is set
        // only when ivToStudy is tapped.
        activity.startActivityForResult(intent, 2004);
    }

    private void updateData() {
        JSONObject object = new JSONObject();
        // A failed put is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            object.put("uid", AccountUtils.getAccount().getUserId());
            object.put("course_id", getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebServerAddress.post(this,
                "/base/soldazo/user_ket_word/learn/detail",
                object,
                new HttpTask.OnTaskFinishListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        try {
                            HttpEngine.Result result = task.m_result;
                            if (result._succ) {
                                // If "ent" is absent, entObj is null and the next line throws. The
                                // catch below swallows it and leaves the views and wordsList
                                // unchanged.
                                JSONObject entObj = result._data.optJSONObject("ent");
                                // Missing count fields display as 0.
                                tvTotalNum.setText(entObj.optInt("total_learned_words", 0) + "");
                                tvMemoryNum.setText(entObj.optInt("word_memory_count", 0) + "");
                                tvSpellNum.setText(entObj.optInt("word_spell_count", 0) + "");
                                tvExercisesNum.setText(entObj.optInt("word_exercise_count", 0) + "");

                                JSONArray wordsArr = entObj.optJSONArray("words");
                                // Clearing first makes each response replace the list instead of
                                // appending to it. The list object itself is kept, because the
                                // click handlers read this same field.
                                wordsList.clear();

                                int wordsArrLen = wordsArr != null ? wordsArr.length() : 0;

                                for (int i = 0; i < wordsArrLen; i++) {
                                    JSONObject wordJson = wordsArr.optJSONObject(i);
                                    KETCardWord.LearnedWord wordModel = new KETCardWord.LearnedWord();
                                    // Only modules and name are copied into each LearnedWord.
                                    wordModel.setModules(wordJson.optInt("modules"));
                                    wordModel.setName(wordJson.optString("name"));

                                    wordsList.add(wordModel);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void updateData2() {
        JSONObject object = new JSONObject();
        try {
            object.put("course_id", getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebServerAddress.post(this,
                "/base/soldazo/user_today_memory_target/list",
                object,
                new HttpTask.OnTaskFinishListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        HttpEngine.Result result = task.m_result;
                        if (result._succ) {
                            JSONObject entObj = result._data.optJSONObject("ent");

                            KETCardWord cardWord = new Gson().fromJson(entObj.toString(), KETCardWord.class);

                            // Four list sizes: items done today versus still pending, for review
                            // words and for new words.
                            int todayReviewNum = getListSize(cardWord.getTodayRecalledStudy());
                            int reviewWordsNum = getListSize(cardWord.getRecallStudyTargets());
                            int todayNewWordsNum = getListSize(cardWord.getTodayNewStudyTargets());
                            int freshWordsNum = getListSize(cardWord.getNewTargets());

                            // Each fraction is done/(done + pending); for example 3 new done and 7
                            // pending gives "3/10".
                            tvNewStudyNum.setText(studyNumStr(todayNewWordsNum, todayNewWordsNum + freshWordsNum));
                            tvReviewNum.setText(studyNumStr(todayReviewNum, todayReviewNum + reviewWordsNum));

                            // The overall percent is everything done divided by everything. For
                            // example, 3 new done, 7 new pending, 2 reviewed and 8 review pending
                            // give 5*100/20 = 25, shown as "25%". If all four counts are 0, 0f/0
                            // is NaN and the int cast turns it into 0.
                            int percent = (int) ((todayNewWordsNum + todayReviewNum) * 100f / (todayNewWordsNum + freshWordsNum
                                    + todayReviewNum + reviewWordsNum));
                            // Clamped to 0..100 so the text and the progress bar agree.
                            percent = percent > 100 ? 100 : percent;
                            percent = percent < 0 ? 0 : percent;
                            tvProgress.setText(percent + "%");
                            pbPercent.setProgress(percent);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_ket_today_data_pad : R.layout.activity_ket_today_data;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Must be set before the requests below, since getCourseID reads it.
        isPET = getIntent().getBooleanExtra("ket_is_pet_key", false);
        ivBack = (BaseBackTitle2View) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        vDivider = (View) findViewById(R.id.vDivider);
        ivToStudy = (ImageView) findViewById(R.id.ivToStudy);
        tvNewStudyNum = (TextView) findViewById(R.id.tvNewStudyNum);
        tvReviewNum = (TextView) findViewById(R.id.tvReviewNum);
        pbPercent = (ProgressBar) findViewById(R.id.pbPercent);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        ivToDetail = (ImageView) findViewById(R.id.ivToDetail);
        tvToDetail = (TextView) findViewById(R.id.tvToDetail);
        tvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        tvMemoryNum = (TextView) findViewById(R.id.tvMemoryNum);
        tvSpellNum = (TextView) findViewById(R.id.tvSpellNum);
        tvExercisesNum = (TextView) findViewById(R.id.tvExercisesNum);

        // Created before the requests and before the click handlers, because both the update
        // callback and the detail links use it.
        wordsList = new ArrayList<>();

        // The two requests do not depend on each other, and their callbacks may arrive in either
        // order.
        updateData();
        updateData2();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.hideTitle();
        ivToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KETWordTodayDataDetailActivity.open(KETWordTodayDataActivity.this, wordsList);
            }
        });
        tvToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KETWordTodayDataDetailActivity.open(KETWordTodayDataActivity.this, wordsList);
            }
        });
        ivToStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends RESULT_OK back to the activity that started this screen with request code
                // 2004, then closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
