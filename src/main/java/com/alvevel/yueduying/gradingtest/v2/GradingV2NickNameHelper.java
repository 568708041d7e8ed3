/*
 * First step of the grading flow: asks for the reader's nickname and saves it to the account. It
 * then either uses a birthday already on the account to go to the source check, or opens the age
 * step. Progress advances by 10 on entry and again when the save returns. checkIsGoToSource
 * repeats the age helper's logic and leads to GradePage or GradingV2SourceHelper.
 */
package com.alvevel.yueduying.gradingtest.v2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.gradingtest.GradingOption;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.ModifyNickNameTask;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.toast.ToastUtil;

import com.alvevel.base.service.CampServer;
import cn.cydevex.ui.widget.XCProgressHUD;
import invite.InviteExist;
import com.alvevel.base.service.model.UserLevel;

/**
 * 添加小读者名称页面
 */
public class GradingV2NickNameHelper {
    private View contentView;
    /**
     * Despite its name, this field holds the nickname text.
     */
    private EditText etAge;
    public GradingV2NickNameHelper(GradingV2Context gradingV2Context){
        gradingV2Context.setTitle("小读者的昵称");
        // Progress is added on each construction, including when the result page's retest restarts
        // here.
        gradingV2Context.addProgress(10);

        boolean pad = DeviceUtils.isOver7d5InchDevice(gradingV2Context.getLlContentRoot().getContext());
        contentView = LayoutInflater.from(gradingV2Context.getLlContentRoot().getContext())
                .inflate(pad?R.layout.grading_v2_nickname_pad:R.layout.grading_v2_nickname,
                gradingV2Context.getLlContentRoot(), false);
        etAge = contentView.findViewById(R.id.etAge);
        gradingV2Context.getLlContentRoot().removeAllViews();
        gradingV2Context.getLlContentRoot().addView(contentView);
        contentView.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etAge.getText().toString();
                // Only empty text is blocked; whitespace-only text passes TextUtils.isEmpty and is
                // sent.
                if (TextUtils.isEmpty(nickName)){
                    ToastUtil.showLENGTH_SHORT("请添加小读者的昵称");
                    return;
                }
                // The HUD stays up until the save callback dismisses it.
                XCProgressHUD.showProgressHUB(gradingV2Context.getActivity());

                com.obvalia.account.Account account = (com.obvalia.account.Account) SessionManager.getAccount();
                account.getAccountTask().modifyNickName(nickName, new ModifyNickNameTask.ModifyNickNameListener() {
                    @Override
                    public void OnNickNameModified(boolean succeeded, String message) {
                        // Runs whether or not the save succeeded. A nonzero birthday means the age
                        // is already known, so the age step is skipped and the age is taken from
                        // the account.
                        if (AccountImpl.instance().getBirthDay() != 0){
                            gradingV2Context.setAge(AccountImpl.instance().getAge());
                            checkIsGoToSource(gradingV2Context);
                        }else {
                            new GradingV2AgeHelper(gradingV2Context);
                        }
                        // This second +10 is applied after the next step's page has been created.
                        gradingV2Context.addProgress(10);
                        if (succeeded) {
                            // On failure no toast is shown and the message is ignored.
                            ToastUtil.showLENGTH_SHORT("昵称设置成功");
                        }
                        XCProgressHUD.dismiss(gradingV2Context.getActivity());
                    }
                });
                // The keyboard is hidden immediately, before the request returns.
                DeviceUtils.hideSoftInput(gradingV2Context.getActivity());

            }
        });

    }

    private void checkIsGoToSource(GradingV2Context gradingV2Context){
        CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
            @Override
            public void onResponse(UserLevel userLevel) {
                if (userLevel != null && userLevel.hasSource()) {
                    GradingOption option = new GradingOption("source",
                            userLevel.getSource());
                    gradingV2Context.getOptionList().add(option);
                    new GradePage(gradingV2Context);
                }else {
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
