/*
 * Adapts PermissionTipsHelper to PermissionTipsView. initTipsView closes any current helper and
 * builds a new one from the activity, the subclass's getTips() text and the click listener.
 * showTips forwards to that helper and does nothing before initTipsView or after dismiss. dismiss
 * closes the helper and drops it, so showing the tips again needs a fresh initTipsView call.
 */
package com.obvalia.utils.permission;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.permission.PermissionTipsHelper;

public abstract class PermissionTipsBase implements PermissionHelper.PermissionTipsView {
   protected PermissionTipsHelper permissionTipsHelper;

   @Override
   public void dismiss() {
      if (null != permissionTipsHelper) {
         permissionTipsHelper.dismiss();
         permissionTipsHelper = null;
      }
   }

   public abstract String getTips();

   @Override
   public void initTipsView(Activity activity, View.OnClickListener onClickListener) {
      if (null != permissionTipsHelper) {
         permissionTipsHelper.dismiss();
      }
      permissionTipsHelper = new PermissionTipsHelper(activity, getTips(), onClickListener);
   }

   @Override
   public void showTips(boolean showAnimation, boolean needGuide) {
      if (null != permissionTipsHelper) {
         permissionTipsHelper.showTips(showAnimation, needGuide);
      }
   }
}
