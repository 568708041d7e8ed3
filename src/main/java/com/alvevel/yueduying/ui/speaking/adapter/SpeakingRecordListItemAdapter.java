/*
 * Lists the parts of one speaking exam paper as rows and, when a row is tapped, fetches that
 * paper's questions and opens the answer list screen for that part. Binding labels each row with a
 * part number counted down from the item count and stores that number as the row view's tag. The
 * click handler reads the tag back into the shared partNum field, and questionsGet copies it
 * before the asynchronous request. The reply's ent object gets the paper, part, user exam and
 * finish data plus a list of question ids before it is handed to SpeakingExamAnsListActivity.
 */
package com.alvevel.yueduying.ui.speaking.adapter;

import android.app.Activity;
import android.view.View;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.utils.TimeUtils;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.yueduying.ui.speaking.SpeakingExamAnsListActivity;
import com.alvevel.yueduying.ui.speaking.model.SpeakingExamPaper;
import com.alvevel.yueduying.ui.speaking.view.SpeakingRecordListItemView;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakingRecordListItemAdapter extends RecyclerDataAdapter<SpeakingRecordListItemView> implements View.OnClickListener {

    private Activity activity;
    /**
     * Overwritten by every bind and every click; only the tag on each row view holds a stable
     * number for that row.
     */
    private int partNum;
    private SpeakingExamPaper examPaper;
    private String timeStr;
    private boolean isPET;

    public SpeakingRecordListItemAdapter(Activity activity, SpeakingExamPaper examPaper) {
        super(SpeakingRecordListItemView.class);
        this.activity = activity;
        this.examPaper = examPaper;
        // Formatted once from the paper's creation value, so every row shows the same time;
        // multiplying by 1000L keeps the product in long arithmetic.
        this.timeStr = TimeUtils.INSTANCE.getTimeStr3(examPaper.getCt() * 1000L);
        // Read from the hosting activity's intent and passed on unchanged to the answer list
        // screen.
        isPET = activity.getIntent().getBooleanExtra( "ARG_IS_PET", false);
    }

    @Override
    public void bindItemHolder(SpeakingRecordListItemView itemView, int position, int itemViewType) {

        itemView.setOnClickListener(this);
        // Rows count down: with 3 items, position 0 is PART 3 and position 2 is PART 1.
        partNum = mRecyclerAdapter.getItemCount() - position;
        itemView.setTag(partNum);
        itemView.setTitle("PART " + partNum);
        itemView.setTime(timeStr);
    }

    @Override
    public void onClick(View view) {
        partNum = (Integer) view.getTag();
        questionsGet(examPaper.getExam_paper_id());
    }

    private void questionsGet(long exam_paper_id) {
        // The HUD shown here is dismissed at the end of the listener on both success and failure.
        XCProgressHUD.showProgressHUB(activity);
        final int clickedPartNum = partNum;
        JSONObject login_data = new JSONObject();
        try {
            login_data.put("exam_paper_id", exam_paper_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerHelper.post(this, "/base/soldazo/exam/paper/questions/get", login_data,
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            JSONObject entData = task.m_result._data.optJSONObject("ent");
                            try {
                                entData.put("exam_paper_id", exam_paper_id);
                                // This uses the part number of the row that was clicked, captured
                                // when the request was made.
                                entData.put("part_num", clickedPartNum);
                                entData.put("user_exam_id", examPaper.getUser_exam_id());
                                entData.put("finished_ts", examPaper.getFinished_ts());

                                JSONArray jsQuestions = entData.optJSONArray("questions");

                                int count = jsQuestions != null ? jsQuestions.length() : 0;
                                // With no questions array, or an empty one, nothing is opened and
                                // the HUD is simply dismissed.
                                if (count > 0) {
                                    JSONArray qids = new JSONArray();
                                    for (int i = 0; i < count; i++) {
                                        JSONObject item = jsQuestions.getJSONObject(i);
                                        JSONObject questionData = item.optJSONObject("spoken_practice_question");
                                        // optLong yields 0 when the question object has no id.
                                        long qId = questionData.optLong("id");
                                        qids.put(qId);
                                    }
                                    entData.put("question_ids", qids);
                                    SpeakingExamAnsListActivity.open(activity, entData, isPET);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                        }
                        XCProgressHUD.dismiss(activity);
                    }
                });
    }
}
