/*
 * Per-app share settings read through ARouter: whether QQ shows, logo resources and URLs, and the
 * share dialog title.
 */
package com.alvevel.business.share;

import com.alibaba.android.arouter.facade.template.IProvider;

/** PKShare模块配置 */
public interface IShareConfig extends IProvider {
    boolean showQQShare();
    int appLogoId();
    String shareLogoUrl();
    String shareDlgTitle();
    String boundsShareLogoUrl();
    int appShareLogoResId();
    int appShareLogoRectResId();
}
