/*
 * AutoSize strategy that picks one adaptation per activity. When the external adapt manager is
 * running, it takes precedence: a cancel entry for the target class wins, otherwise registered
 * adapt info is applied.
 */
package com.alvevel.base.base;

import android.app.Activity;

import me.jessyan.autosize.AutoAdaptStrategy;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.internal.CustomAdapt;

public class DefaultAdaptStrategy implements AutoAdaptStrategy {

    @Override
    public void applyAdapt(Object target, Activity activity) {
        if (AutoSizeConfig.getInstance().getExternalAdaptManager().isRun()) {
            if (AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(target.getClass())) {
                AutoSize.cancelAdapt(activity);
                return;
            }
            ExternalAdaptInfo info = AutoSizeConfig.getInstance().getExternalAdaptManager().getExternalAdaptInfoOfActivity(target.getClass());
            if (info != null) {//info 不为 null 则已经注册
                AutoSize.autoConvertDensityOfExternalAdaptInfo(activity, info);
                return;
            }
        }

        // With no external decision, only CustomAdapt targets use their own sizes; all others have
        // adaptation cancelled.
        if (target instanceof CustomAdapt) {
            AutoSize.autoConvertDensityOfCustomAdapt(activity, (CustomAdapt) target);
        } else {
            AutoSize.cancelAdapt(activity);
        }
    }
}
