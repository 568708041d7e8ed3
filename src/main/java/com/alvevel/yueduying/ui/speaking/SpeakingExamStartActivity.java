/*
 * Starts a KET or PET speaking exam, chosen by the ARG_IS_PET extra, through a chain of three
 * server calls. Tapping confirm calls examCreate, which creates a paper and stores its two ids.
 * questionsGet then fetches the questions, adds those ids to the response and sets up the start
 * dialog. postPaperList comes last: it counts the user's existing papers to set the part number
 * and shows the dialog. The progress HUD opened in examCreate stays up across the whole chain and
 * is closed only by postPaperList or by a failing step.
 */
package com.alvevel.yueduying.ui.speaking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.speaking.view.SpeakingExamStargDlgView;
import com.microsoft.cognitiveservices.speech.util.ContextHolder;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.ui.widget.XCProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakingExamStartActivity extends BasePortraitActivity {
    private ImageView ivBack;
    private TextView tvRecord;
    private TextView tvConfirm;
    private SpeakingExamStargDlgView speakingExamStargDlgView;

    private boolean isPET;
    /**
     * Filled from the create response in examCreate; questionsGet copies both ids into the
     * questions JSON that is handed to the answer screen.
     */
    private long exam_paper_id;
    private long user_exam_id;
    /**
     * Count of user_exam_papers from the last successful list call; it keeps its previous value (0
     * at first) when that call fails.
     */
    private int partNum;

    @Override
    protected int getLayoutResId() {
        // Chooses among four layouts: the exam type comes from the extra, then isPad picks the pad
        // or phone variant.
        boolean isPet = getIntent().getBooleanExtra("ARG_IS_PET", false);
        if (isPet) {
            return isPad() ? R.layout.activity_speaking_test_pet_pad : R.layout.activity_speaking_test_pet;
        } else {
            return isPad() ? R.layout.activity_speaking_test_ket_pad : R.layout.activity_speaking_test_ket;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();

        isPET = getIntent().getBooleanExtra("ARG_IS_PET", false);
        ivBack = findViewById(R.id.ivBack);
        tvRecord = findViewById(R.id.tvRecord);
        tvConfirm = findViewById(R.id.tvConfirm);
        speakingExamStargDlgView = findViewById(R.id.startDlgView);
        speakingExamStargDlgView.setIsPet(isPET);

        // One listener serves all three buttons and tells them apart by identity with the views
        // just looked up.
        ViewClickListener viewClickListener = new ViewClickListener() {
            @Override
            protected void clickView(View view) {
                if(view == ivBack) {
                    onBackPressed();
                } else if(view == tvRecord) {
                    SpeakingRecordListActivity.open(mCurActivity, isPET);
                } else if(view == tvConfirm) {
                    // Confirm starts the create, questions and list chain, which ends with the
                    // start dialog shown.
                    examCreate();
                }
            }
        };

        ivBack.setOnClickListener(viewClickListener);
        tvRecord.setOnClickListener(viewClickListener);
        tvConfirm.setOnClickListener(viewClickListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reruns examCreate, so a fresh paper is created; other
        // codes or results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    examCreate();
                    break;
            }
        }
    }

    /**
     * Last step of the chain: counts the user's existing papers for this scene and shows the
     * dialog labelled with the next part, e.g. two papers returned gives part 3. The dialog is
     * shown even when the call fails or throws, using the previous partNum.
     */
    private void postPaperList() {
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("scene", isPET ? "pet_speaking_part1" : "ket_speaking_part1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(null, "/base/soldazo/user/exam/paper/list", postObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    HttpEngine.Result result = task.m_result;
                    if (result._succ) {
                        JSONObject ent = result._data.optJSONObject("ent");
                        JSONArray array = ent.optJSONArray("user_exam_papers");
                        partNum = array != null ? array.length() : 0;

                        speakingExamStargDlgView.setPartNum(partNum + 1);
                        speakingExamStargDlgView.setVisibility(View.VISIBLE);
                    } else {
                        speakingExamStargDlgView.setPartNum(partNum + 1);
                        speakingExamStargDlgView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    speakingExamStargDlgView.setPartNum(partNum + 1);
                    speakingExamStargDlgView.setVisibility(View.VISIBLE);
                }
                // Closes the HUD opened in examCreate, ending the chain whatever the outcome of
                // this call.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }

    /**
     * Opens the HUD and posts the scene to create a paper. On success the ids are kept and
     * questionsGet continues with the HUD still up; on failure the HUD closes and the server
     * message is toasted.
     */
    private void examCreate() {
        XCProgressHUD.showProgressHUB(this);

        JSONObject postObject = new JSONObject();
        try {
            postObject.put("scene", isPET ? "pet_speaking_part1" : "ket_speaking_part1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(SpeakingExamStartActivity.this, "/base/soldazo/exam/paper/create", postObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    JSONObject ent = result._data.optJSONObject("ent");
                    exam_paper_id = ent.optLong("exam_paper_id");
                    user_exam_id = ent.optLong("user_exam_id");
                    questionsGet(exam_paper_id);
                } else {
                    XCProgressHUD.dismiss(mCurActivity);
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
            }
        });
    }

    /**
     * Stores the activity's base context in the speech SDK's ContextHolder before launching; the
     * exam type travels as the ARG_IS_PET extra.
     */
    public static void open(Activity activity, boolean isPet) {
        ContextHolder.getInstance().setContext(activity.getBaseContext());
        Intent intent = new Intent(activity, SpeakingExamStartActivity.class);
        intent.putExtra("ARG_IS_PET", isPet);
        activity.startActivity(intent);
    }

    /**
     * Fetches the questions of the given paper. On failure it toasts and closes the HUD; on
     * success it hands off to postPaperList, which closes it.
     */
    private void questionsGet(long exam_paper_id) {
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("exam_paper_id", exam_paper_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(SpeakingExamStartActivity.this, "/base/soldazo/exam/paper/questions/get", postObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    JSONObject ent = result._data.optJSONObject("ent");
                    try {
                        // The answer screen receives this ent object as its data, so both ids are
                        // added to it here.
                        ent.put("exam_paper_id", exam_paper_id);
                        ent.put("user_exam_id", user_exam_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONArray array = ent.optJSONArray( "questions");
                    int quesNum = array != null ? array.length() : 0;

                    // Starting needs microphone permission. If it is granted, the answer screen
                    // opens with the enriched ent and the dialog hides; otherwise a long toast
                    // shows the audio permission prompt.
                    speakingExamStargDlgView.setStartClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionHelper.instance().requestMicPhonePermission(mCurActivity, new PermissionHelper.PermissionGrantCallback() {
                                @Override
                                public void permissionRequestResult(boolean granted) {
                                    if (granted) {
                                        SpeakingAnswerActivity.open(mCurActivity, ent, isPET);
                                        speakingExamStargDlgView.setVisibility(View.GONE);
                                    } else {
                                        ToastUtil.showLENGTH_LONG(R.string.permission_grant_audio_prompt);
                                    }
                                }
                            });
                        }
                    });

                    speakingExamStargDlgView.setQuesNum(quesNum);
                    // postPaperList runs only after a successful questions fetch, so the dialog
                    // appears only once its start handler is set.
                    postPaperList();
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                    XCProgressHUD.dismiss(mCurActivity);
                }
            }
        });
    }
}
