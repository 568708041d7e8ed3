/*
 * Shows the grading result. It reveals the result panel that is part of the activity layout,
 * computes the level from the context, and shows the recommended level. It then fills the level
 * description rows and reports every answer plus the level to the server. Eight level tiles let
 * the user browse the other levels' descriptions without changing what was reported. Retest hides
 * the panel, clears the context and restarts at the nickname step; go finishes the activity; the
 * info area opens GradingV2LevelInfoActivity.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.gradingtest.GradingV2LevelInfoActivity;
import com.alvevel.yueduying.gradingtest.GradingOption;
import com.palfish.reading.camp.R;

import org.json.JSONObject;

import com.alvevel.base.service.CampServer;
import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.util.DeviceUtils;

public class GradingV2ResultHelper implements View.OnClickListener {
    private ViewGroup rootResult;
    private ImageView ivLabel;
    private LinearLayout llInfoRoot;
    private TextView tvGo;
    private TextView tvRetest;
    private ImageView ivCurLevel;
    private ConstraintLayout clLevelInfo;
    private TextView tvNumInfo;
    private TextView tvRecLevel;
    private GradingV2Context gradingV2Context;
    public GradingV2ResultHelper(GradingV2Context gradingV2Context){
        this.gradingV2Context = gradingV2Context;
        // The panel lives in the activity layout, not the content root, so it is shown and hidden
        // rather than inflated.
        rootResult = gradingV2Context.getActivity().findViewById(R.id.rootResultPage);
        rootResult.setVisibility(View.VISIBLE);
        ivLabel = rootResult.findViewById(R.id.ivLabel);
        llInfoRoot = rootResult.findViewById(R.id.llInfoRoot);
        tvGo = rootResult.findViewById(R.id.tvGo);
        tvRetest = rootResult.findViewById(R.id.tvRetest);
        ivCurLevel = rootResult.findViewById(R.id.ivCurLevel);
        clLevelInfo = rootResult.findViewById(R.id.clLevelInfo);
        tvNumInfo = rootResult.findViewById(R.id.tvNumInfo);
        tvRecLevel = rootResult.findViewById(R.id.tvRecLevel);
        View vLevel1 = rootResult.findViewById(R.id.vLevel1);
        View vLevel2 = rootResult.findViewById(R.id.vLevel2);
        View vLevel3 = rootResult.findViewById(R.id.vLevel3);
        View vLevel4 = rootResult.findViewById(R.id.vLevel4);
        View vLevel5 = rootResult.findViewById(R.id.vLevel5);
        View vLevel6 = rootResult.findViewById(R.id.vLevel6);
        View vLevel7 = rootResult.findViewById(R.id.vLevel7);
        View vLevel8 = rootResult.findViewById(R.id.vLevel8);

        vLevel1.setOnClickListener(this);
        vLevel2.setOnClickListener(this);
        vLevel3.setOnClickListener(this);
        vLevel4.setOnClickListener(this);
        vLevel5.setOnClickListener(this);
        vLevel6.setOnClickListener(this);
        vLevel7.setOnClickListener(this);
        vLevel8.setOnClickListener(this);

        // onClick reads these tags as the level to display, so they must stay within the range the
        // GradingLevelConfig arrays cover.
        vLevel1.setTag(1);
        vLevel2.setTag(2);
        vLevel3.setTag(3);
        vLevel4.setTag(4);
        vLevel5.setTag(5);
        vLevel6.setTag(6);
        vLevel7.setTag(7);
        vLevel8.setTag(8);

        int resultLevel = gradingV2Context.computeResultLevel();
        // The level is formatted into a highlighted "L" label; for example, a result of 3 shows
        // L3.
        TextViewUtil.setHtmlText(tvRecLevel, String.format("推荐从&nbsp;<font color='#FF5532'>L%s</font>&nbsp;级别开始阅读",resultLevel+""));

        // Removes the last question page that was still in the content root.
        gradingV2Context.getLlContentRoot().removeAllViews();
        initLevelInfo(resultLevel);
        // Reporting happens once per construction; tile taps only redraw the panel and never
        // re-report.
        reportResult(resultLevel);

        // A single listener serves three views and tells them apart by identity.
        ViewClickListener clickHelper = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                if(v==tvRetest){
                    rootResult.setVisibility(View.GONE);
                    // The data is cleared before the nickname step is created so the new run
                    // starts with no earlier answers.
                    gradingV2Context.clearData();
                    new GradingV2NickNameHelper(gradingV2Context);
                }else if(v==tvGo){
                    gradingV2Context.getActivity().finish();
                }else if(v==clLevelInfo){
                    GradingV2LevelInfoActivity.open(gradingV2Context.getActivity());
                }
            }
        };
        tvRetest.setOnClickListener(clickHelper);
        tvGo.setOnClickListener(clickHelper);
        clLevelInfo.setOnClickListener(clickHelper);
    }

    private void initLevelInfo(int resultLevel){
        // Maps the level to a 0-based array index, with level 0 sharing index 0 with level 1. For
        // example, level 5 gives index 4 and level 0 gives index 0. Every config array needs more
        // than index entries.
        int index = 0;
        if (resultLevel != 0) {
            index = resultLevel - 1;
        }
        tvNumInfo.setText(GradingLevelConfig.LEVEL_DES_ARR_SIMPLE[index]);
        // The rows are cleared before adding so that repeated tile taps replace rows instead of
        // stacking them.
        llInfoRoot.removeAllViews();
        boolean pad = DeviceUtils.isOver7d5InchDevice(llInfoRoot.getContext());

        // Gets the raw level, not the index, so level 0 is passed as 0.
        String[] desArr = GradingLevelConfig.getDesArr(resultLevel);
        for (String d : desArr) {
            // The holder adds its row to llInfoRoot in its constructor, giving one row per
            // description, all using the same level icon.
            LevelDesItemHolder levelDesItemHolder = new LevelDesItemHolder(llInfoRoot, pad);
            levelDesItemHolder.tvDes.setText(d);
            levelDesItemHolder.iv.setImageResource(GradingLevelConfig.LEVEL_TRAN_ARR[index]);
        }
        ivLabel.setImageResource(GradingLevelConfig.LEVEL_RIGHT_ARR[index]);
        ivCurLevel.setImageResource(GradingLevelConfig.LEVEL_CUR_INFO_ARR[index]);
    }

    private class LevelDesItemHolder {
        TextView tvDes;
        ImageView iv;
        View itemRoot;
        /**
         * Inflates without attaching, then adds the row to rootView explicitly so the row's layout
         * params come from rootView.
         */
        public LevelDesItemHolder(ViewGroup rootView, boolean pad) {
            rootView.addView(itemRoot = LayoutInflater.from(rootView.getContext()).inflate(pad ?R.layout.grading_v2_level_des_item_pad:R.layout.grading_v2_level_des_item, rootView,
                    false));
            tvDes = (TextView) itemRoot.findViewById(R.id.tvInfo);
            iv = (ImageView) itemRoot.findViewById(R.id.ivLabel);
        }
    }

    @Override
    public void onClick(View v) {
        // The Integer tag is unboxed; only the eight tiles carry this listener, and they all have
        // int tags.
        initLevelInfo((int) v.getTag());
    }

    public void reportResult(int resultLevel) {
        JSONObject jsonObject = new JSONObject();
        // Options are put in list order, so a repeated name keeps the last value because
        // JSONObject.put replaces it. The first exception, such as a null name, stops the loop and
        // leaves the later options out.
        int len = gradingV2Context.getOptionList().size();
        for (int i = 0; i < len; i++) {
            try {
                GradingOption option = gradingV2Context.getOptionList().get(i);
                jsonObject.put(option.getOptionName(), option.getOptionValue());
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // The callback overrides nothing, so the server's response is ignored.
        HttpCallback.SimpleHttpCallback<Object> callback = new HttpCallback.SimpleHttpCallback<Object>() {
        };
        CampServer.INSTANCE.setUserLevel(resultLevel,
                jsonObject, callback);
    }
}
