/*
 * Shows the user's reading challenges as sections of progress rows and lets the user choose which
 * running challenge has priority. initViews shows a progress HUD and calls post. post fetches the
 * list, joins each record to its progress score and to its config by scene, and sorts the records
 * into running system-course, running specified-course and finished groups. It then rebuilds
 * llRoot from those groups. Tapping a row's priority control calls postPriority, which first
 * demotes the record held in cancelId; setPriority then promotes the tapped record, and post
 * reloads the list.
 */
package com.alvevel.yueduying.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.home.view.ChallengeItemFinishedView;
import com.alvevel.yueduying.home.view.ChallengeItemTitleView;
import com.alvevel.yueduying.home.view.ChallengeProgressView;
import com.alvevel.yueduying.home.view.ChanllengeSettingView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.ui.widget.XCProgressHUD;
import app.activity.ChallengeActivityConfig;
import app.activity.ChallengeRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeSettingActivity extends BaseLandActivity implements View.OnClickListener {

    private BaseBackTitle2View backTitle;
    private ChanllengeSettingView challengeSetting;
    private LinearLayout llRoot;
    /**
     * Made visible when the response has no ent object, has no activity entries, or no record
     * survives the grouping; nothing in this class hides it again.
     */
    private ConstraintLayout clEmpty;
    /**
     * Rules overlay, opened by tapping challengeSetting and closed by tapping ivTipsClose.
     */
    private ConstraintLayout clTipsDlg;
    private ImageView ivTipsClose;

    /**
     * Id of the record currently marked as priority, set while post builds the rows. postPriority
     * demotes this id before promoting a new one, and 0 means there is nothing to demote.
     */
    private long cancelId = 0;

    /**
     * Converts seconds to whole days by integer division, which truncates toward zero. For
     * example, 172800 gives 2, 86399 gives 0, and negative values down to -86399 also give 0.
     */
    private int leftDays(long second) {
        return (int) (second / 3600 / 24);
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, ChallengeSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Tablets get their own layout, so both layouts must define every id that getViews looks up.
     */
    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_challenge_setting_pad;
        }
        return R.layout.activity_challenge_setting;
    }

    @Override
    protected void getViews() {
        super.getViews();
        backTitle = findViewById(R.id.backTitle);
        challengeSetting = findViewById(R.id.challengeSetting);
        llRoot = findViewById(R.id.llRoot);
        clEmpty = findViewById(R.id.clEmpty);
        clTipsDlg = findViewById(R.id.clTipsDlg);
        ivTipsClose = findViewById(R.id.ivTipsClose);
    }

    @Override
    protected void initViews() {
        super.initViews();
        challengeSetting.setIcon(R.drawable.ic_challenge_setting_tips);
        challengeSetting.setTvText("设置规则");
        backTitle.setTitle("挑战设置");
        ivTipsClose.setOnClickListener(this);
        clTipsDlg.setOnClickListener(this);
        challengeSetting.setOnClickListener(this);

        // The HUD shown here is dismissed at the end of post's callback, whether the request
        // succeeds or fails.
        XCProgressHUD.showProgressHUB(this);
        post();
    }

    private void post() {
        // Sends no body. The callback rebuilds the whole list from the response, so the same call
        // also serves as the reload after a priority change.
        ServerApi.post(ChallengeSettingActivity.this, "/base/soldazo/clock_in_application/list", null, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result m_result = task.m_result;
                if (m_result._succ) {
                    try {
                        JSONObject data = m_result._data.optJSONObject("ent");
                        if (data != null) {
                            // Clears the rows from any earlier load first, because post runs again
                            // after every priority change and would otherwise append duplicate
                            // sections.
                            llRoot.removeAllViews();
                            JSONArray activity = data.optJSONArray("activity");
                            // A missing activity array counts as empty, which leads to the empty
                            // view below.
                            int length = activity != null ? activity.length() : 0;
                            if (length > 0) {
                                // Unlike the opt calls, getJSONObject throws if progress is
                                // missing, which ends the parse in the catch below.
                                JSONObject progress = data.getJSONObject("progress");

                                Gson gson = new Gson();

                                // The anonymous TypeToken subclass carries the generic List
                                // element type, so Gson builds ChallengeRecord and
                                // ChallengeActivityConfig objects rather than plain maps.
                                List<ChallengeRecord> records = gson.fromJson(activity.toString(), new TypeToken<List<ChallengeRecord>>() {
                                }.getType());
                                List<ChallengeActivityConfig> configs = gson.fromJson(data.optJSONArray("configs").toString(), new TypeToken<List<ChallengeActivityConfig>>() {
                                }.getType());

                                // Running records with no course ids, running records tied to
                                // specific courses, and finished records; each group becomes its
                                // own section, in this order.
                                List<ChallengeRecord> excting = new ArrayList<>();
                                List<ChallengeRecord> specials = new ArrayList<>();
                                List<ChallengeRecord> finished = new ArrayList<>();

                                int recordSize = records.size();
                                int configSize = configs.size();
                                for (int i = 0; i < recordSize; i++) {
                                    ChallengeRecord record = records.get(i);
                                    // progress maps each scene, as a string key, to a score; for
                                    // example, scene 3 is looked up as "3". optInt yields 0 when
                                    // the scene has no entry.
                                    int score = progress.optInt(record.getScene() + "");
                                    record.setProgress(score);

                                    // Attaches the first config whose scene equals the record's
                                    // scene; later configs with the same scene are ignored.
                                    for (int j = 0; j < configSize; j++) {
                                        ChallengeActivityConfig challengeActivityConfig = configs.get(j);
                                        if (record.getScene() == challengeActivityConfig.getScene()) {
                                            record.setChallengeActvityConfig(challengeActivityConfig);
                                            break;
                                        }
                                    }

                                    // Status 2 counts as finished; any other status is treated as
                                    // still running.
                                    if (record.getStatus() == 2) {
                                        finished.add(record);
                                    } else {
                                        //挑战未结束
                                        long endS = Math.min(record.getEnd_day(), record.getChallengeActvityConfig().getEt()) - System.currentTimeMillis() / 1000;
                                        // endS is the number of seconds until the earlier of the
                                        // record's end_day and the config's et, both compared as
                                        // epoch seconds. For example, 200000 seconds left gives 2
                                        // days.
                                        int leftDays = leftDays(endS);
                                        // Running records with less than one whole day left are
                                        // left out of every section.
                                        if (leftDays > 0) {
                                            // A null or empty course_ids list puts the record in
                                            // the system-course section; any course ids send it to
                                            // the specified-course section.
                                            if (record.getCourse_ids() == null || record.getCourse_ids().isEmpty()) {
                                                excting.add(record);
                                            } else {
                                                specials.add(record);
                                            }
                                        }
                                    }
                                }

                                if (!excting.isEmpty()) {
                                    {
                                        // Each section is a title view added to llRoot, with one
                                        // item view per record added into it.
                                        ChallengeItemTitleView titleView = new ChallengeItemTitleView(llRoot.getContext());
                                        titleView.setAllText("系统课挑战", "挑战赛进度", "挑战赛剩余天数", "挑战状态");
                                        llRoot.addView(titleView);

                                        // Ends up holding the row of the last record in this
                                        // section flagged isPriority, or stays null if none is
                                        // flagged.
                                        ChallengeProgressView challengeProgressView = null;

                                        int size = excting.size();
                                        for (int i = 0; i < size; i++) {
                                            ChallengeRecord challengeRecord = excting.get(i);
                                            ChallengeProgressView progressView = new ChallengeProgressView(llRoot.getContext());
                                            progressView.setTvName(challengeRecord.getChallengeActvityConfig().getName());
                                            progressView.setState(true);

                                            long endS = Math.min(challengeRecord.getEnd_day(), challengeRecord.getChallengeActvityConfig().getEt()) - System.currentTimeMillis() / 1000;
                                            int leftDays = leftDays(endS);

                                            progressView.setDaysLeft(leftDays);
                                            // The record id is stored as the view's tag, a boxed
                                            // Long, and read back both by the click listener and
                                            // below when setting cancelId.
                                            progressView.setTag(challengeRecord.getId());

                                            if (challengeRecord.isPriority()) {
                                                challengeProgressView = progressView;
                                            }

                                            // Tapping this row's priority control passes the id
                                            // held in the row's tag to postPriority.
                                            progressView.setPriorityClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    View itemView = progressView;
                                                    ViewParent parent = itemView.getParent();
                                                    while (true) {
                                                        if (parent instanceof ChallengeItemTitleView) {
                                                            break;
                                                        }
                                                        parent = parent.getParent();
                                                    }

                                                    postPriority((Long) progressView.getTag());

                                                }
                                            });

                                            // The percentage is computed in float and then
                                            // truncated. For example, progress 3 of target 10
                                            // gives 30, shown with the label "3/10".
                                            progressView.setProgress((int) (100f * challengeRecord.getProgress() / challengeRecord.getApplication_target()), challengeRecord.getProgress() + "/" + challengeRecord.getApplication_target());
                                            titleView.addItemView(progressView);
                                        }
                                        // Only the priority row is switched to state false; the
                                        // other rows keep the true set above. Its id becomes
                                        // cancelId, so a later priority change knows which record
                                        // to demote.
                                        if (challengeProgressView != null) {
                                            challengeProgressView.setState(false);
                                            cancelId = (long) challengeProgressView.getTag();
                                        }
                                    }
                                }

                                // Builds the specified-course section the same way as the section
                                // above, under its own heading.
                                if (!specials.isEmpty()) {
                                    ChallengeItemTitleView titleView = new ChallengeItemTitleView(llRoot.getContext());
                                    titleView.setAllText("指定课挑战", "挑战赛进度", "挑战赛剩余天数", "挑战状态");
                                    llRoot.addView(titleView);

                                    ChallengeProgressView challengeProgressView = null;
                                    int size = specials.size();
                                    for (int i = 0; i < size; i++) {
                                        ChallengeRecord challengeRecord = specials.get(i);
                                        ChallengeProgressView progressView = new ChallengeProgressView(llRoot.getContext());
                                        progressView.setTvName(challengeRecord.getChallengeActvityConfig().getName());
                                        progressView.setState(true);

                                        long endS = Math.min(challengeRecord.getEnd_day(), challengeRecord.getChallengeActvityConfig().getEt()) - System.currentTimeMillis() / 1000;
                                        int leftDays = leftDays(endS);

                                        progressView.setDaysLeft(leftDays);
                                        progressView.setTag(challengeRecord.getId());

                                        if (challengeRecord.isPriority()) {
                                            challengeProgressView = progressView;
                                        }

                                        progressView.setPriorityClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                View itemView = progressView;
                                                ViewParent parent = itemView.getParent();
                                                while (true) {
                                                    if (parent instanceof ChallengeItemTitleView) {
                                                        break;
                                                    }
                                                    parent = parent.getParent();
                                                }

                                                postPriority((Long) progressView.getTag());

                                            }
                                        });

                                        progressView.setProgress((int) (100f * challengeRecord.getProgress() / challengeRecord.getApplication_target()), challengeRecord.getProgress() + "/" + challengeRecord.getApplication_target());
                                        titleView.addItemView(progressView);
                                    }
                                    // Runs after the system-course section, so a priority record
                                    // here overwrites any cancelId set there.
                                    if (challengeProgressView != null) {
                                        challengeProgressView.setState(false);
                                        cancelId = (long) challengeProgressView.getTag();
                                    }
                                }


                                // Finished records get no progress bar or priority control. Their
                                // row shows the config name, a fixed completed text, the finish
                                // date and the kind of medal.
                                if (!finished.isEmpty()) {
                                    ChallengeItemTitleView titleView = new ChallengeItemTitleView(llRoot.getContext());
                                    titleView.setAllText("已完成", "挑战赛进度", "完成时间", "奖牌规格");
                                    llRoot.addView(titleView);
                                    int size = finished.size();
                                    for (int i = 0; i < size; i++) {
                                        ChallengeRecord challengeRecord = finished.get(i);
                                        ChallengeItemFinishedView challengeItemFinishedView = new ChallengeItemFinishedView(llRoot.getContext());
                                        // finish_day is in seconds, so it is multiplied by 1000 to
                                        // get milliseconds before being formatted as a
                                        // year-month-day date.
                                        challengeItemFinishedView.setAllText(challengeRecord.getChallengeActvityConfig().getName(), "已完成", TimeUtils.getTimeStr(challengeRecord.getFinish_day() * 1000L, "yyyy-MM-dd"), challengeRecord.isVirtualMedal() ? "虚拟奖牌" : "实体奖牌");
                                        titleView.addItemView(challengeItemFinishedView);
                                    }
                                }
                                // With a non-empty activity array, all three lists can only be
                                // empty when every record was still running with less than one
                                // whole day left.
                                if (excting.isEmpty() && specials.isEmpty() && finished.isEmpty()) {
                                    clEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The ent object has no activity entries.
                                clEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The response has no ent object.
                            clEmpty.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Shows the server's error text and leaves the existing rows untouched.
                    ToastUtil.showLENGTH_SHORT(m_result.errMsg());
                }
                // Runs after success, failure and caught parse errors alike, closing the HUD
                // opened by initViews or carried through postPriority.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }

    /**
     * Swaps priority in two requests: the current holder is demoted first, then setPriority
     * promotes actId and reloads the list.
     */
    private void postPriority(long actId) {
        Log.i("zl", cancelId + "===postPriority==" + actId);
        XCProgressHUD.showProgressHUB(mCurActivity);
        // With no current holder, the demotion request is skipped and the new record is promoted
        // directly.
        if (cancelId != 0) {
            JSONObject json = new JSONObject();
            try {
                json.put("id", cancelId);
                // Priority value 2 marks the old holder as no longer the priority; setPriority
                // uses 1 for the new one.
                json.put("priority", 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ServerApi.post(ChallengeSettingActivity.this, "/base/soldazo/clock_in_application/update", json, new HttpTask.TaskListener() {
                @Override
                public void onTaskFinish(HttpTask task) {
                    try {
                        HttpEngine.Result m_result = task.m_result;
                        if (m_result._succ) {
                            // The new record is promoted only after the demotion succeeds, and the
                            // HUD stays up for that next request.
                            setPriority(actId);
                        } else {
                            // On failure the chain stops and no promotion request is sent.
                            ToastUtil.showLENGTH_SHORT(m_result.errMsg());
                            XCProgressHUD.dismiss(mCurActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XCProgressHUD.dismiss(mCurActivity);
                    }

                }
            });
        } else {
            setPriority(actId);
        }
    }

    /**
     * Sends priority 1 for actId. On success it calls post, which rebuilds the rows from the
     * server, sets cancelId again and dismisses the HUD.
     */
    private void setPriority(long actId) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", actId);
            json.put("priority", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(ChallengeSettingActivity.this, "/base/soldazo/clock_in_application/update", json, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    HttpEngine.Result m_result = task.m_result;
                    if (m_result._succ) {
                        post();
                    } else {
                        ToastUtil.showLENGTH_SHORT(m_result.errMsg());
                        XCProgressHUD.dismiss(mCurActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XCProgressHUD.dismiss(mCurActivity);
                }

            }
        });
    }

    /**
     * Handles only the tips overlay. clTipsDlg also has this listener, which makes it clickable,
     * so taps on the overlay are consumed without changing anything.
     */
    @Override
    public void onClick(View view) {
        if (ivTipsClose == view) {
            clTipsDlg.setVisibility(View.GONE);
        } else if (challengeSetting == view) {
            clTipsDlg.setVisibility(View.VISIBLE);
        }
    }
}
