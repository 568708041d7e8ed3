/*
 * ARouter provider that answers whether VIP picture-book privileges apply.
 */
package com.alvevel.business.service.picturebook;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPictureBookConfig extends IProvider {
    boolean hasVipBookPrivilege();
}
