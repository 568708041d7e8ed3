/*
 * ARouter provider that returns a Class through getClassName.
 */
package com.alvevel.business.model;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IModelClass extends IProvider {
    Class getClassName();
}
