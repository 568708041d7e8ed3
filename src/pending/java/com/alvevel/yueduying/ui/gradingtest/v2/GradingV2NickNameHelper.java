/*
 * Nickname step of the grading flow, shown in the shared content root in place of the previous
 * step. It adds 10 progress on entry and sends a non-empty nickname to the account. On success it
 * adds 10 more, then either shows the age step when no birthday is stored or sets the age and
 * picks the next screen. Picking the next screen follows the same user-level, then invite, check
 * as the age step.
 */
package com.alvevel.yueduying.ui.gradingtest.v2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.cydevex.ui.widget.ProgressHud;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.ui.gradingtest.GradingV2Option;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.AccountManager;
import com.obvalia.account.ModifyNickNameTask;
import com.obvalia.utils.AccountHolder;
import com.obvalia.utils.UiUtil;
import com.obvalia.utils.toast.ToastUtil;

import model.InviteInfo;
import model.UserLevel;

public class GradingV2NickNameHelper {
    /**
     * Despite its name, this field holds the nickname input.
     */
    private EditText etAge;
    private View contentView;

    public GradingV2NickNameHelper(final GradingV2Context context) {
        context.setTitle("小读者的昵称");
        // Added on entry, before any input; a successful save adds another 10.
        context.addProgress(10); //先加10
        final boolean isPad = UiUtil.isOver7d5InchDevice(context.getLlContentRoot().getContext());
        contentView = LayoutInflater.from(
                context.getLlContentRoot().getContext()).inflate(isPad?R.layout.grading_v2_nickname_pad:R.layout.grading_v2_nickname, context.getLlContentRoot(), false);
        etAge = contentView.findViewById(R.id.etAge);
        context.getLlContentRoot().removeAllViews();
        context.getLlContentRoot().addView(contentView);

        contentView.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etAge.getText().toString();

                // An empty nickname stops here with a toast, and no request or HUD is started.
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showLENGTH_SHORT("请添加小读者的昵称");
                    return;
                }

                ProgressHud.showProgressHUB(context.getActivity());

                ((AccountImpl) AccountHolder.getAccount()).getAccountTask().modifyNickName(nickName, new ModifyNickNameTask.NickNameCallback() {
                    @Override
                    public void OnNickNameModified(boolean modifySuccess, String message) {
                        if (modifySuccess) {
                            
                            // A stored birthday other than 0 means the age step can be skipped;
                            // otherwise the age step replaces this view.
                            if (AccountManager.instance().getBirthDay() != 0) {
                                context.setAge(AccountManager.instance().getAge());
                                //去检查是否需要获取来源
                                checkIsGoToSource(context);
                            }else{
                                new GradingV2AgeHelper(context);
                            }

                            // The toast and the extra progress come after the next step has been
                            // started, so they apply to the screen that follows.
                            ToastUtil.showLENGTH_SHORT("昵称设置成功");
                            context.addProgress(10);
                        } else {
                            ToastUtil.showLENGTH_SHORT(message);
                        }
                        // The HUD is dismissed in both outcomes; a failed save leaves this view in
                        // place so the user can retry.
                        ProgressHud.dismiss(context.getActivity());
                    }
                });
                // Runs as soon as the request is sent, without waiting for the callback.
                UiUtil.hideSoftInput(context.getActivity());
            }
        });
    }

    /**
     * Looks up a source from the user level first and falls back to the invite check, matching the
     * age step's logic.
     */
    private void checkIsGoToSource(GradingV2Context context) {
        //拉取是否需要获取来源
        CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
            @Override
            public void onResponse(UserLevel response) {

                if (response != null && response.hasSource()) {
                    GradingV2Option option = new GradingV2Option("source", response.getSource());
                    context.getOptionList().add(option);
                    new GradingV2Navigator(context);
                } else {
                    //拉取是否需要跳转邀请页
                    CampServer.INSTANCE.checkInviteExist(new HttpCallback.SimpleHttpCallback<InviteInfo>() {
                        @Override
                        public void onResponse(InviteInfo response) {
                            super.onResponse(response);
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
