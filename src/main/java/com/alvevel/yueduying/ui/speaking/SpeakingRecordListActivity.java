/*
 * Shows the user's past KET or PET speaking exam papers, chosen by the ARG_IS_PET extra, in a
 * vertical list. initViews sets up the back button and an empty RecyclerView adapter, opens the
 * progress HUD and calls post. post fetches the papers for the scene and wraps each record in an
 * ExamPaperAdapter row. When the server returns no papers the empty view is shown instead, and the
 * HUD is closed however the request ends.
 */
package com.alvevel.yueduying.ui.speaking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.speaking.adapter.ExamPaperAdapter;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import app.renraren.UserExamRecord;
import cn.cydevex.ui.widget.XCProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakingRecordListActivity extends BasePortraitActivity {
    private ImageView ivBack;
    private ConstraintLayout emptyRoot;
    private RecyclerView recyclerView;

    /**
     * Starts empty; post fills it once with one ExamPaperAdapter per returned record.
     */
    private BaseRecyclerAdapter<RecyclerDataAdapter> recyclerAdapter;
    private boolean isPET;

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_speaking_test_record_list_pad : R.layout.activity_speaking_test_record_list;
    }

    @Override
    protected void getViews() {
        super.getViews();

        ivBack = findViewById(R.id.ivBack);
        emptyRoot = findViewById(R.id.emptyRoot);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Must be read before post runs below, since it picks the scene sent to the server.
        isPET = getIntent().getBooleanExtra("ARG_IS_PET", false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // The HUD stays up until post's callback dismisses it.
        XCProgressHUD.showProgressHUB(this);
        post();
    }

    public static void open(Activity activity, boolean isPet) {
        Intent intent = new Intent(activity, SpeakingRecordListActivity.class);
        intent.putExtra("ARG_IS_PET", isPet);
        activity.startActivity(intent);
    }

    /**
     * Uses the same list endpoint and scene strings as the start screen's part count.
     */
    private void post() {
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
                        int num = array != null ? array.length() : 0;
                        // Zero papers shows emptyRoot; a failed request leaves both the list and
                        // the empty view as they were.
                        if(num > 0) {
                            List<RecyclerDataAdapter> datas = new ArrayList<>();
                            for(int i=0;i<num;i++) {
                                // Each JSON record is parsed with UserExamRecord.from; an
                                // exception here stops the loop, skips setDataList and is caught
                                // below.
                                datas.add(new ExamPaperAdapter(mCurActivity, UserExamRecord.from(array.getJSONObject(i))));
                            }
                            recyclerAdapter.setDataList(datas, true);
                        } else {
                            emptyRoot.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try so the HUD closes on success, failure and exception
                // alike.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }
}
