/*
 * Connects a NavigatorBarV2 to its child views. The constructor finds each child by id, stores it
 * in the matching field of the target, and gives each of the three right-hand children a click
 * listener that calls the target's onClick. unbind reverses this by clearing the fields and the
 * listeners, and it may succeed only once.
 */
package com.alvevel.business.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvevel.business.R;

public class NavigatorBarV2_ViewBinding implements Unbinder {
  private NavigatorBarV2 target;

  private View textRightClickView;
  private View imgRightOneClickView;
  private View imgRightTwoClickView;

  public NavigatorBarV2_ViewBinding(NavigatorBarV2 target) {
    // The bar itself serves as the source, so the children are looked up inside the bar's own
    // inflated layout.
    this(target, target);
  }

  public NavigatorBarV2_ViewBinding(NavigatorBarV2 target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.nav_img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.nav_text_title, "field 'textTitle'", TextView.class);
    // Lookup and cast are separate steps because the same view is also kept, so that unbind can
    // later remove its listener.
    View view = Utils.findRequiredView(source, R.id.nav_text_right, "field 'textRigt' and method 'onClick'");
    target.textRigt = Utils.castView(view, R.id.nav_text_right, "field 'textRigt'", TextView.class);
    textRightClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_img_right_one, "field 'imgRightOne' and method 'onClick'");
    target.imgRightOne = Utils.castView(view, R.id.nav_img_right_one, "field 'imgRightOne'", ImageView.class);
    imgRightOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_img_right_two, "field 'imgRightTwo' and method 'onClick'");
    target.imgRightTwo = Utils.castView(view, R.id.nav_img_right_two, "field 'imgRightTwo'", ImageView.class);
    imgRightTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigatorBarV2 target = this.target;
    // target is set to null below, so a second call to unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textRigt = null;
    target.imgRightOne = null;
    target.imgRightTwo = null;

    // Removing the listeners stops the views from calling into a target whose fields have been
    // cleared.
    textRightClickView.setOnClickListener(null);
    textRightClickView = null;
    imgRightOneClickView.setOnClickListener(null);
    imgRightOneClickView = null;
    imgRightTwoClickView.setOnClickListener(null);
    imgRightTwoClickView = null;
  }
}
