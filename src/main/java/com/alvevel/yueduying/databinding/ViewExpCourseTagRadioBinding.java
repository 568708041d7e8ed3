/*
 * Wraps the view_exp_course_tag_radio layout, whose root is itself a RadioButton with no bound
 * children, so bind does no ID lookups and only checks and casts the root.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ViewExpCourseTagRadioBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ViewExpCourseTagRadioBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpCourseTagRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpCourseTagRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens after inflation and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_exp_course_tag_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpCourseTagRadioBinding bind(@NonNull View rootView) {
    // With no lookup to fail first, this check is what rejects a null root, throwing
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewExpCourseTagRadioBinding((RadioButton) rootView);
  }
}
