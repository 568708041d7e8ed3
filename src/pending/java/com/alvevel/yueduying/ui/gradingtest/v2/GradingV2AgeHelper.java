/*
 * One step of the grading flow, asking for the reader's birthday and saving it to the account. The
 * constructor puts its own layout into the shared content root, replacing the previous step. A
 * bottom picker fills the text field and records `timeMills` on confirm. Continue requires a
 * confirmed date, saves it in seconds, and then moves on whatever the outcome. Skip moves on
 * without saving. Moving on asks the server whether a source is known or an invite exists, and
 * opens either the navigator or the next page.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.widget.DatePickerView;
import com.alvevel.yueduying.ui.gradingtest.GradingV2Option;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.ModifyBirthDayTask;
import com.obvalia.utils.AccountHolder;
import com.obvalia.utils.TimeUtil;
import com.obvalia.utils.UiUtil;
import com.obvalia.utils.toast.ToastUtil;

import java.text.SimpleDateFormat;

import kotlin.Triple;
import model.InviteInfo;
import model.UserLevel;

public class GradingV2AgeHelper {

    private TextView etAge;
    
    /**
     * Stays 0 until a date is confirmed; Continue refuses to proceed while it is 0.
     */
    public long timeMills = 0; //转为时间戳之后的毫秒数
    
    public DatePickerView mDatePickerView; //选择生日时间
    
    /**
     * Overlay holding the picker; shown by tapping the field and hidden by confirm or cancel.
     */
    public ConstraintLayout mSelectAgeContainer; // 选择生日的浮层
    private View contentView;
    
    public GradingV2AgeHelper(final GradingV2Context context){
        context.setTitle("小读者现在几岁啦？");

        final boolean isPad = UiUtil.isOver7d5InchDevice(context.getLlContentRoot().getContext());
        // Inflated without attaching, then added after the root is cleared, so only this step's
        // view remains.
        contentView = LayoutInflater.from(context.getLlContentRoot().getContext()).inflate(isPad?R.layout.grading_v2_age_pad:R.layout.grading_v2_age, context.getLlContentRoot(), false);
        etAge = contentView.findViewById(R.id.etAge);
        mSelectAgeContainer = contentView.findViewById(R.id.cl_select_age_container);
        mDatePickerView = contentView.findViewById(R.id.datePickerView);
        
        context.getLlContentRoot().removeAllViews();
        context.getLlContentRoot().addView(contentView);

        etAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAgeContainer.setVisibility(View.VISIBLE);
            }
        });

        contentView.findViewById(R.id.tv_age_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAgeContainer.setVisibility(View.GONE);
                Triple<Integer,Integer,Integer> triple = mDatePickerView.getSelectedDate();
                // Builds text such as "2015年6月1日" from year, month and day; the same string is
                // parsed back below with a matching pattern.
                final String result = triple.component1()+"年"+triple.component2()+"月"+triple.component3()+"日";
                etAge.setText(result);
                // Age comes from the picker's year difference, not from `timeMills`.
                context.setAge(mDatePickerView.getDiffYear());
                // Runs on every confirm tap, so confirming twice adds 20.
                context.addProgress(10);
                // Parses the displayed text back to epoch milliseconds; this is the value Continue
                // checks and sends.
                timeMills = TimeUtil.getTimeMillis(new SimpleDateFormat("yyyy年MM月dd日"),result);
                UiUtil.hideSoftInput(context.getActivity());
            }
        });

        contentView.findViewById(R.id.tv_age_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectAgeContainer.setVisibility(View.GONE);
            }
        });

        contentView.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeMills == 0) {
                    ToastUtil.showLENGTH_LONG("请完善年龄");
                    return;
                }
                ((AccountImpl) AccountHolder.getAccount()).getAccountTask().modifyBirthDay(timeMills / 1000, new ModifyBirthDayTask.BirthDayCallback() {
                    @Override
                    public void OnGenderModified(boolean modifySuccess, String message) {
                        if (modifySuccess) {
                            ToastUtil.showLENGTH_SHORT("年龄设置成功");
                        } else {
                            ToastUtil.showLENGTH_SHORT(message);
                        }
                        // Proceeds whether or not the birthday was saved; only the toast differs.
                        checkIsGoToSource(context);
                    }
                });
            }
        });
        
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips saving the birthday and goes straight to choosing the next screen.
                checkIsGoToSource(context);
            }
        });
        
    }


    /**
     * Asks for the user level first and adds a "source" option if one is present; otherwise it
     * checks for an invite.
     */
    private void checkIsGoToSource(GradingV2Context context) {
        //拉取是否需要获取来源
        CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
            @Override
            public void onResponse(UserLevel response) {

                if (response != null && response.hasSource()) {
                    // The server's source is appended to the shared option list before the
                    // navigator is created.
                    GradingV2Option option = new GradingV2Option("source", response.getSource());
                    context.getOptionList().add(option);
                    new GradingV2Navigator(context);
                } else {
                    //拉取是否需要跳转邀请页
                    CampServer.INSTANCE.checkInviteExist(new HttpCallback.SimpleHttpCallback<InviteInfo>() {
                        @Override
                        public void onResponse(InviteInfo response) {
                            super.onResponse(response);
                            // An existing invite leads to the navigator, while no invite or a null
                            // response leads to the next page.
                            if (response != null && response.getExist()){
                                new GradingV2Navigator(context);
                            }else{
                                new GradingV2NextPage(context);
                            }
                        }
                    });
                }


            }
        });
    }
}
