/*
 * Wraps the switch_course_view layout, whose ConstraintLayout root has one required child,
 * ivSwitch. inflate builds the tree and calls bind, which looks up that child and builds the
 * holder, or throws naming its ID.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class SwitchCourseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  private SwitchCourseViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSwitch) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the view is added here,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.switch_course_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCourseViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.ivSwitch;
      // If no view under the root has ID ivSwitch, the break skips the constructor and the
      // exception reports that resource's name.
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after ivSwitch was
      // found.
      return new SwitchCourseViewBinding((ConstraintLayout) rootView, ivSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
