package com.alvevel.business.guest;

import java.io.Serializable;

/**
 * 游客 交互
 * */
public interface OnAction extends Serializable {

    /**
     * 隐藏登录框时 走
     * */
    void onDismiss();

    /**
     *登录取消
     * */
    void onCancel();

    /**
     * 展示 闪验 弹窗
     * */
    void onShowFenroniaDlg();

    /**
     * 登录成功
     * */
   void onLoginSuc(boolean isNewUser,boolean isLoginFenronia);

    /**
     * 登录失败
     * */
    void onLoginFail(String errorMsg, boolean showError);
}
