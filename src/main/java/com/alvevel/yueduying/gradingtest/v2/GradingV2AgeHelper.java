/*
 * Builds the age step of the grading flow inside the shared content root. It replaces the root's
 * views with an inflated layout whose picker panel lets the user confirm a birth date. On continue
 * it saves that date to the account, then runs checkIsGoToSource. That method asks the server for
 * the user level and either records a "source" option and opens GradePage, or checks for an invite
 * and opens GradePage or GradingV2SourceHelper. The skip button takes the same path without
 * saving, and all flow state lives in the GradingV2Context passed in.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.widget.DatePickerView;
import com.alvevel.yueduying.gradingtest.GradingOption;
import com.palfish.reading.camp.R;
import com.obvalia.account.ModifyBirthdayTask;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.toast.ToastUtil;

import java.text.SimpleDateFormat;

import com.alvevel.base.service.CampServer;
import invite.InviteExist;
import com.alvevel.base.service.model.UserLevel;
import kotlin.Triple;

public class GradingV2AgeHelper {

    /**
     * Milliseconds of the last confirmed birth date; 0 means no date was confirmed and blocks
     * continue.
     */
    public long timeMills = 0;
    private View contentView;
    private TextView etAge;
    public ConstraintLayout mSelectAgeContainer;
    public DatePickerView mDatePickerView;
    public GradingV2AgeHelper(GradingV2Context gradingV2Context){
        gradingV2Context.setTitle("小读者现在几岁啦？");
        boolean pad = DeviceUtils.isOver7d5InchDevice(gradingV2Context.getLlContentRoot().getContext());

        // Inflated with attachToRoot false so it can be added explicitly after the root is
        // cleared.
        contentView = LayoutInflater.from(gradingV2Context.getLlContentRoot().getContext())
                .inflate(pad ? R.layout.grading_v2_age_pad : R.layout
                        .grading_v2_age, gradingV2Context.getLlContentRoot(), false);

        etAge = contentView.findViewById(R.id.etAge);
        mSelectAgeContainer = contentView.findViewById(R.id.cl_select_age_container);
        mDatePickerView = contentView.findViewById(R.id.datePickerView);

        // Clearing first drops the previous step's view so only this step is visible.
        gradingV2Context.getLlContentRoot().removeAllViews();
        gradingV2Context.getLlContentRoot().addView(contentView);
        // Tapping the field only opens the picker panel; the field itself just displays the
        // confirmed date text.
        etAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectAgeContainer.setVisibility(View.VISIBLE);
            }
        });
        contentView.findViewById(R.id.tv_age_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectAgeContainer.setVisibility(View.GONE);
                Triple<Integer, Integer, Integer> selectedDate = mDatePickerView.getSelectedDate();
                // The text uses the same year/month/day markers as the pattern parsed a few lines
                // below, so the two must change together. For example, (2016, 3, 5) becomes
                // "2016年3月5日", and parsing accepts the single-digit month and day.
                String date = String.valueOf(selectedDate.component1()) + "年" + selectedDate.component2() + "月" + selectedDate.component3() + "日";
                etAge.setText(date);
                gradingV2Context.setAge(mDatePickerView.getDiffYear());
                // Runs on every confirm, so confirming twice adds 20 to the progress.
                gradingV2Context.addProgress(10);
                timeMills = TimeUtils.getTimeMillis(new SimpleDateFormat("yyyy年MM月dd日"), date);
                DeviceUtils.hideSoftInput(gradingV2Context.getActivity());
            }
        });

        contentView.findViewById(R.id.tv_age_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectAgeContainer.setVisibility(View.GONE);
            }
        });

        contentView.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero value means the picker was never confirmed, so the request is not sent.
                if (timeMills == 0) {
                    ToastUtil.showLENGTH_LONG("请完善年龄");
                    return;
                }
                ((com.obvalia.account.Account) SessionManager.getAccount()).getAccountTask().modifyBirthDay(timeMills / 1000, new ModifyBirthdayTask.ModifyBirthdayListener() {
                    @Override
                    public void OnGenderModified(boolean succeeded, String message) {
                        if (succeeded) {
                            ToastUtil.showLENGTH_SHORT("年龄设置成功");
                        } else {
                            ToastUtil.showLENGTH_SHORT(message);
                        }
                        // The flow continues even when the save failed, after showing the server
                        // message.
                        checkIsGoToSource(gradingV2Context);
                    }
                });
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip goes straight to the source check without saving a birthday or setting the
                // age.
                checkIsGoToSource(gradingV2Context);
            }
        });
    }

    /**
     * Chains two async requests, and the page created in the last callback replaces the content
     * root. The same logic is copied in GradingV2NickNameHelper, so both copies must be kept in
     * step.
     */
    private void checkIsGoToSource(GradingV2Context gradingV2Context){
        CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
            @Override
            public void onResponse(UserLevel userLevel) {
                // A source already stored on the server is added as the "source" option so that
                // reportResult sends it, and the source question is skipped.
                if (userLevel != null && userLevel.hasSource()) {
                    GradingOption option = new GradingOption("source",
                            userLevel.getSource());
                    gradingV2Context.getOptionList().add(option);
                    new GradePage(gradingV2Context);
                }else {
                    // Without a stored source, an existing invite also skips the source question;
                    // otherwise the user is asked for it.
                    CampServer.INSTANCE.checkInviteExist(new HttpCallback.SimpleHttpCallback<InviteExist>() {
                        @Override
                        public void onResponse(InviteExist inviteExist) {
                            super.onResponse(inviteExist);
                            if (inviteExist != null && inviteExist.getExist()) {
                                new GradePage(gradingV2Context);
                            } else {
                                new GradingV2SourceHelper(gradingV2Context);
                            }
                        }
                    });
                }
            }
        });
    }
}
