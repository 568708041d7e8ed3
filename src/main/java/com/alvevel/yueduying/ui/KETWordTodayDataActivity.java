/*
 * Shows today's word study summary for the KET or PET course chosen by the caller. getViews reads
 * the course flag, binds the views and sends two independent POST requests. One fills the
 * learned-word counters and the word list; the other fills the new and review fractions and the
 * progress bar. Either detail control hands the word list to KETWordTodayDataDetailActivity. The
 * study button closes this screen with RESULT_OK for the opener's request code 2004.
 */
package com.alvevel.yueduying.ui;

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
import com.alvevel.business.server.ServerHelper;
import com.alvevel.yueduying.R;
import com.google.gson.Gson;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AppInstanceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 剑桥KET单词页今日新课
 */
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
    /**
     * Chooses the course id sent with both requests; it is read from the intent in getViews.
     */
    private boolean isPET;

    /**
     * Filled by the learn/detail response and empty until it arrives, so a detail tap before then
     * opens an empty list.
     */
    private ArrayList<KETCardWord.LearnedWord> wordsList;

    /**
     * Starts this screen for a result so the caller can learn when study was chosen; the flag
     * travels under ket_is_pet_key.
     */
    public static void open(Activity activity, boolean isPET) {
        Intent intent = new Intent(activity, KETWordTodayDataActivity.class);
        intent.putExtra("ket_is_pet_key", isPET);
        activity.startActivityForResult(intent, 2004);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.hideTitle();
        ivToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KETWordTodayDataDetailActivity.open(
                        KETWordTodayDataActivity.this,
                        wordsList
                );
            }
        });
        tvToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KETWordTodayDataDetailActivity.open(
                        KETWordTodayDataActivity.this,
                        wordsList
                );
            }
        });
        ivToStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands control back to the opener, which receives RESULT_OK under request code
                // 2004.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Read before any request is sent, since getCourseID depends on it.
        isPET = getIntent().getBooleanExtra("ket_is_pet_key", false);
        ivBack = (BaseBackTitle2View) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        vDivider = findViewById(R.id.vDivider);

        ivToStudy = (ImageView) findViewById(R.id.ivToStudy);
        tvNewStudyNum = (TextView) findViewById(R.id.tvNewStudyNum);
        tvReviewNum = (TextView) findViewById(R.id.tvReviewNum);
        pbPercent = (ProgressBar) findViewById(R.id.slider);
        tvProgress = (TextView) findViewById(R.id.tvProgress);

        ivToDetail = (ImageView) findViewById(R.id.ivToDetail);
        tvToDetail = (TextView) findViewById(R.id.tvToDetail);
        tvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        tvMemoryNum = (TextView) findViewById(R.id.tvMemoryNum);
        tvSpellNum = (TextView) findViewById(R.id.tvSpellNum);
        tvExercisesNum = (TextView) findViewById(R.id.tvExercisesNum);

        // Created before updateData so the response callback can clear and refill it; the views
        // both callbacks update are already bound above.
        wordsList = new ArrayList<>();
        updateData();
        updateTodayTargets();
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_ket_word_today_pad : R.layout.activity_ket_word_today;
    }

    private void updateData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A failing put is only logged, so the request still goes out with whatever fields
            // were added.
            jsonObject.put("uid", AppInstanceHelper.getAccount().getUserId());
            jsonObject.put("course_id", getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerHelper.post(this, "/base/soldazo/user_ket_word/learn/detail", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    if (task.m_result._succ) {
                        // If ent is absent, entObj is null and the next call throws; the catch
                        // logs it, and the counters and list keep their previous values.
                        JSONObject entObj = task.m_result._data.optJSONObject("ent");
                        tvTotalNum.setText(entObj.optInt("total_learned_words", 0) + "");
                        tvMemoryNum.setText(entObj.optInt("word_memory_count", 0) + "");
                        tvSpellNum.setText(entObj.optInt("word_spell_count", 0) + "");
                        tvExercisesNum.setText(entObj.optInt("word_exercise_count", 0) + "");
                        JSONArray wordsArr = entObj.optJSONArray("words");
                        // Cleared before refilling so a repeated response replaces the words
                        // rather than appending to them.
                        wordsList.clear();
                        int length = wordsArr != null ? wordsArr.length() : 0;
                        for (int i = 0; i < length; i++) {
                            JSONObject wordObj = wordsArr.optJSONObject(i);
                            KETCardWord.LearnedWord learnedWord = new KETCardWord.LearnedWord();
                            // Only modules and name are copied into each LearnedWord; other fields
                            // of the word object are ignored.
                            learnedWord.setModules(wordObj.optInt("modules"));
                            learnedWord.setName(wordObj.optString("name"));
                            wordsList.add(learnedWord);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateTodayTargets() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerHelper.post(this, "/base/soldazo/user_today_memory_target/list", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                // No try here: unparsable JSON throws inside the callback; a missing "ent" counts
                // as no targets.
                if (task.m_result._succ) {
                    JSONObject entObj = task.m_result._data.optJSONObject("ent");
                    // Parsing "{}" when ent is missing still produces a card instead of null, and
                    // getListSize treats any null list as empty.
                    KETCardWord card = new Gson().fromJson(entObj != null ? entObj.toString() : "{}", KETCardWord.class);
                    int recallStudyTargets1 = getListSize(card.getTodayRecalledStudy());
                    int recallStudyTargets2 = getListSize(card.getRecallStudyTargets());
                    int newStudyTargets1 = getListSize(card.getTodayNewStudyTargets());
                    int newStudyTargets2 = getListSize(card.getNewTargets());
                    // Each label reads first/total, e.g. lists of sizes 3 and 7 show 3/10, with
                    // only the first number coloured.
                    tvNewStudyNum.setText(studyNumStr(newStudyTargets1, newStudyTargets1 + newStudyTargets2));
                    tvReviewNum.setText(studyNumStr(recallStudyTargets1, recallStudyTargets1 + recallStudyTargets2));
                    // Share of the first lists over all four: sizes 3, 7, 2, 8 give (3+2)*100/20 =
                    // 25. When every list is empty, 0/0 in float is NaN, and the int cast gives 0.
                    int percent = (int) ((newStudyTargets1 + recallStudyTargets1) * 100.0f / (newStudyTargets1 + newStudyTargets2 + recallStudyTargets2 + recallStudyTargets1));
                    // Clamped to 0..100 before the value reaches the text and the progress bar.
                    if (percent > 100) {
                        percent = 100;
                    }
                    if (percent < 0) {
                        percent = 0;
                    }
                    tvProgress.setText(percent + "%");
                    pbPercent.setProgress(percent);
                }
            }
        });
    }

    private int getCourseID() {
        return isPET ? Constants.INSTANCE.getPETCourseID() : Constants.INSTANCE.getKETCourseID();
    }

    private Spanned studyNumStr(int left, int right) {
        // Html.fromHtml renders the font tag, so only the left number takes the colour.
        return Html.fromHtml("<font color='#6EA0FF'>" + left + "</font>" + "/" + right);
    }

    private int getListSize(List list) {
        // A null list from the parsed card counts as size 0.
        return list != null ? list.size() : 0;
    }
}
