/*
 * ARouter provider with callbacks for finishing login and opening home.
 */
package com.alvevel.business.service.login;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILoginCallback extends IProvider {
    void onFinishLogin();
    void onGotoHome(Activity activity);
}
