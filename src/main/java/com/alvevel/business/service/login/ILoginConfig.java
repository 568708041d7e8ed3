/*
 * ARouter provider that gives the app type as an int.
 */
package com.alvevel.business.service.login;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILoginConfig extends IProvider {
    int getAppType();
}
