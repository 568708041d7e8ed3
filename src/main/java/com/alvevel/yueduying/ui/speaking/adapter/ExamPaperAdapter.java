/*
 * Lists the parts of one exam record as rows titled "PART n" with the record's time. On a row
 * click it fetches that exam paper's questions from the server and opens the answer list screen
 * with them. The constructor formats the record's creation time once and reads the ARG_IS_PET flag
 * from the host activity's intent. Each bind sets partNum, and the click posts a request whose
 * callback adds the paper id, partNum, user exam id, finish time and question ids to the returned
 * ent object before passing it on.
 */
package com.alvevel.yueduying.ui.speaking.adapter;

import android.app.Activity;
import android.view.View;

import app.renraren.UserExamRecord;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.utils.DateUtils;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.speaking.SpeakingExamAnsListActivity;
import com.alvevel.yueduying.ui.speaking.view.SpeakingRecordListItemView;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperAdapter extends RecyclerDataAdapter implements View.OnClickListener {
    private Activity activity;
    private UserExamRecord examPaper;
    private boolean isPET;
    /**
     * Set on every bind to that row's part number and read later by the request callback, so it
     * holds the value from the row bound most recently.
     */
    private int partNum;

    private String timeStr;

    public ExamPaperAdapter(Activity activity, UserExamRecord examPaper) {
        super(SpeakingRecordListItemView.class);
        this.activity = activity;
        this.examPaper = examPaper;
        timeStr = DateUtils.INSTANCE.getTimeStr3(examPaper.getCt() * 1000L);
        // Defaults to false when the extra is missing; the flag is only passed on to the answer
        // list screen.
        isPET = activity.getIntent().getBooleanExtra("ARG_IS_PET", false);
    }

    private void questionsGet(final long exam_paper_id) {
        // The HUD is dismissed at the end of the callback whether or not the request succeeded.
        XCProgressHUD.showProgressHUB(activity);
        JSONObject param = new JSONObject();
        try {
            param.put("exam_paper_id", exam_paper_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerApi.post(this, "/base/soldazo/exam/paper/questions/get", param, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                HttpEngine.Result result = httpTask.m_result;
                if (result._succ) {
                    // If ent is missing, the next put throws, the catch below takes it and nothing
                    // opens.
                    JSONObject ent = result._data.optJSONObject("ent");
                    try {
                        ent.put("exam_paper_id", exam_paper_id);
                        ent.put("part_num", partNum);
                        ent.put("user_exam_id", examPaper.getUser_exam_id());
                        ent.put("finished_ts", examPaper.getFinished_ts());
                        JSONArray questionsArray = ent.optJSONArray("questions");
                        int size = 0;
                        if (questionsArray != null) {
                            size = questionsArray.length();
                        }
                        // If the questions array is missing or empty, no screen opens and the HUD
                        // is simply dismissed.
                        if (size > 0) {
                            JSONArray questionsIds = new JSONArray();
                            for (int i = 0; i < size; i++) {
                                // question_ids keeps the order of the questions array; an entry
                                // without spoken_practice_question throws here, and no screen
                                // opens.
                                JSONObject renraRen = questionsArray.getJSONObject(i).optJSONObject("spoken_practice_question");
                                questionsIds.put(renraRen.optLong("id"));
                            }
                            ent.put("question_ids", questionsIds);

                            SpeakingExamAnsListActivity.open(activity, ent, isPET);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
                XCProgressHUD.dismiss(activity);
            }
        });
    }

    @Override
    public void bindItemHolder(View holder, int position, int type) {
        bindItemHolder((SpeakingRecordListItemView) holder, position, type);
    }

    public void bindItemHolder(final SpeakingRecordListItemView cellView, final int position, final int type) {
        cellView.setOnClickListener(this);

        // Parts are numbered in reverse of position: with 3 items, position 0 is PART 3 and
        // position 2 is PART 1.
        partNum = mRecyclerAdapter.getItemCount() - position;
        cellView.setTitle("PART " + partNum);
        cellView.setTime(timeStr);
    }

    @Override
    public void onClick(View view) {
        // Every row requests the same exam paper id; the clicked view is not used.
        questionsGet(examPaper.getExam_paper_id());
    }
}
