/*
 * Wraps the mrd_course_switch_pad layout in a binding with the same seven fields, the same lookup
 * order and the same ConstraintLayout root as MrdCourseSwitchBinding; only the inflated layout
 * resource differs. Each inflate overload builds the tree without attaching it, adds it to the
 * parent when asked, and passes the tree's root to bind. bind either returns a binding that holds
 * every view or throws an exception naming the first id it could not find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class MrdCourseSwitchPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final ConstraintLayout rootSwitch;

  @NonNull
  public final ConstraintLayout tabRoot;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvSwitch;

  private MrdCourseSwitchPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imSetting,
      @NonNull ConstraintLayout rootSwitch, @NonNull ConstraintLayout tabRoot,
      @NonNull TextView tvAll, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.imSetting = imSetting;
    this.rootSwitch = rootSwitch;
    this.tabRoot = tabRoot;
    this.tvAll = tvAll;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdCourseSwitchPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdCourseSwitchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind then casts;
    // adding the view to the parent is a separate, explicit step.
    View root = inflater.inflate(R.layout.mrd_course_switch_pad, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdCourseSwitchPadBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // The id variable is assigned before each lookup, so a break leaves it holding the id that
    // failed. If imSetting is missing, for instance, the first break fires and the six lookups
    // after it never run.
    missingId: {
      id = R.id.imSetting;
      ImageView imSetting = rootView.findViewById(id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.rootSwitch;
      ConstraintLayout rootSwitch = rootView.findViewById(id);
      if (rootSwitch == null) {
        break missingId;
      }

      id = R.id.tabRoot;
      ConstraintLayout tabRoot = rootView.findViewById(id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = rootView.findViewById(id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = rootView.findViewById(id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new MrdCourseSwitchPadBinding((ConstraintLayout) rootView, imSetting, rootSwitch,
          tabRoot, tvAll, tvCn, tvEn, tvSwitch);
    }
    // getResourceName turns the integer id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
