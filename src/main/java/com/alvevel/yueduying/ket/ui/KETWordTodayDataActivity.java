/*
 * Shows today's word-study summary for the KET or PET course, chosen by a boolean extra. Once the
 * views are bound, two independent POST requests are sent. One fills the learned-word counters and
 * the word list that goes to the detail screen. The other fills the new and review fractions and
 * the overall progress bar. The study button returns RESULT_OK to the screen that opened this one
 * for a result, then closes.
 */
package com.alvevel.yueduying.ket.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.server.ServerApi;
import com.alvevel.base.service.model.KETCardWord;
import com.alvevel.yueduying.ui.KETWordTodayDataDetailActivity;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KETWordTodayDataActivity extends BaseLandActivity {

    /**
     * Starts this screen with request code 2004, so the caller's onActivityResult sees that code,
     * and RESULT_OK when the study button is tapped; isPET selects the course for both requests.
     */
    public static void open(Activity activity,boolean isPET) {
        Intent intent = new Intent(activity, KETWordTodayDataActivity.class);
        intent.putExtra("ket_is_pet_key", isPET);
        activity.startActivityForResult(intent, 2004);
    }
    private BaseBackTitle2View ivBack;
    private ImageView ivToStudy;
    private TextView tvNewStudyNum, tvReviewNum, tvProgress, tvToDetail;
    private ProgressBar pbPercent;
    private ImageView ivToDetail;


    private TextView tvTotalNum, tvMemoryNum, tvSpellNum, tvExercisesNum;

    /**
     * Created in getViews before the first request. The learn-detail callback clears and refills
     * it, and both detail clicks pass this same instance, so what they pass depends on whether
     * that response has arrived.
     */
    private ArrayList<KETCardWord.LearnedWord> wordsList;

    private boolean isPET;

    /**
     * Depends on isPET, so it returns the KET id until getViews has read the extra.
     */
    protected long getCourseID() {
        if (isPET) {
            return Constants.INSTANCE.getPETCourseID();
        }
        return Constants.INSTANCE.getKETCourseID();
    }

    /**
     * Treats a null list as empty, so a JSON array that Gson leaves unset counts as zero.
     */
    private int getListSize(List list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Builds text such as 3/10 with only the current count coloured blue.
     */
    private Spanned studyNumStr(int curNum,int targetNum){
       return  Html.fromHtml("<font color='#6EA0FF'>" +
                curNum +
                "</font>/" +
                targetNum);
    }


    private void updateData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", SessionManager.getAccount().getUserId());
            jsonObject.put("course_id",getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/base/soldazo/user_ket_word/learn/detail", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    HttpEngine.Result result = task.m_result;
                    // A failed request leaves the counters and the list untouched; a missing ent
                    // object throws inside the try and is only printed.
                    if (result._succ) {
                        JSONObject ent = result._data.optJSONObject("ent");
                        tvTotalNum.setText("" + ent.optInt("total_learned_words", 0));
                        tvMemoryNum.setText("" + ent.optInt("word_memory_count", 0));
                        tvSpellNum.setText("" + ent.optInt("word_spell_count", 0));
                        tvExercisesNum.setText("" + ent.optInt("word_exercise_count", 0));
                        JSONArray jsonArray = ent.optJSONArray("words");
                        // Cleared first so the list holds only this response's words; with no
                        // words array the loop runs zero times.
                        wordsList.clear();
                        int length = 0;
                        if (jsonArray != null) {
                            length = jsonArray.length();
                        }
                        for (int i = 0; i < length; i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            KETCardWord.LearnedWord word = new KETCardWord.LearnedWord();
                            word.setModules(jo.optInt("modules"));
                            word.setName(jo.optString("name"));
                            wordsList.add(word);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void updateData2() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id",getCourseID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/base/soldazo/user_today_memory_target/list", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {

                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    JSONObject rspObject = result._data.optJSONObject("ent");

                    // A missing ent is parsed as an empty object rather than passing null to Gson,
                    // so cardWord is never null below.
                    KETCardWord cardWord = new Gson().fromJson(rspObject != null ? rspObject.toString() : "{}", KETCardWord.class);

                        // Each fraction's denominator adds the studied count to the remaining
                        // count, e.g. 2 reviewed with 3 still to review shows 2/5.
                        int studiedReviewNum = getListSize(cardWord.getTodayRecalledStudy());
                        int reviewNum = getListSize(cardWord.getRecallStudyTargets());


                        int studiedNewNum = getListSize(cardWord.getTodayNewStudyTargets());
                        int newNum = getListSize(cardWord.getNewTargets());
                        tvNewStudyNum.setText(studyNumStr(studiedNewNum,newNum+studiedNewNum));
                        tvReviewNum.setText(studyNumStr(studiedReviewNum,studiedReviewNum+reviewNum));
                        // Example: 3 new and 2 review words studied, with 7 new and 3 review
                        // remaining, gives 5*100/15 = 33.3, shown as 33%. With every list empty
                        // the float division is 0/0, which is NaN, and casting NaN to int yields
                        // 0.
                        float percent = (studiedReviewNum + studiedNewNum) * 100f / ((newNum+studiedNewNum) + reviewNum + studiedReviewNum);
                        int wholePercent = (int) percent;
                        // Keeps the value within 0..100 before it reaches both the label and the
                        // bar.
                        if (wholePercent > 100) {
                            wholePercent = 100;
                        }
                        if (wholePercent < 0) {
                            wholePercent = 0;
                        }
                        tvProgress.setText(wholePercent + "%");
                        pbPercent.setProgress(wholePercent);

                }
            }
        });


    }


    @Override
    protected int getLayoutResId() {
        if (isPad()) return R.layout.activity_ket_word_today_pad;
        return R.layout.activity_ket_word_today;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Relies on getViews having already bound ivBack and the click targets.
        ivBack.hideTitle();
        ivToDetail.setOnClickListener(viewClicked-> KETWordTodayDataDetailActivity.open(this,wordsList));
        tvToDetail.setOnClickListener(viewClicked-> KETWordTodayDataDetailActivity.open(this,wordsList));

        ivToStudy.setOnClickListener(v -> {
            // The caller receives RESULT_OK together with request code 2004.
            setResult(Activity.RESULT_OK);
            finish();
        });

    }

    @Override
    protected void getViews() {
        super.getViews();


        // Read before the requests below, because getCourseID uses it to build both request
        // bodies.
        isPET = getIntent().getBooleanExtra("ket_is_pet_key", false);

        ivBack = findViewById(R.id.ivBack);
        ivToStudy = findViewById(R.id.ivToStudy);
        tvNewStudyNum = findViewById(R.id.tvNewStudyNum);
        tvReviewNum = findViewById(R.id.tvReviewNum);
        pbPercent = findViewById(R.id.slider);
        tvProgress = findViewById(R.id.tvProgress);
        ivToDetail = findViewById(R.id.ivToDetail);
        tvToDetail = findViewById(R.id.tvToDetail);

        tvTotalNum = findViewById(R.id.tvTotalNum);
        tvMemoryNum = findViewById(R.id.tvMemoryNum);
        tvSpellNum = findViewById(R.id.tvSpellNum);
        tvExercisesNum = findViewById(R.id.tvExercisesNum);

        wordsList = new ArrayList<>();
        // The two requests are independent and write to different views, so their callbacks may
        // arrive in either order.
        updateData();
        updateData2();
    }
}
