/*
 * Wraps the switch_course_view_pad layout the same way as the non-pad switch view holder: a
 * ConstraintLayout root with the single required child ivSwitch, exposed once bind has found it.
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

public final class SwitchCourseViewPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  private SwitchCourseViewPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSwitch) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCourseViewPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built from the root element and the view
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCourseViewPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.switch_course_view_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCourseViewPadBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    missingId: {
      // This is the only lookup, so on failure id is always R.id.ivSwitch and the message names
      // it.
      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // The cast happens only after ivSwitch is found; a root of another class then throws
      // ClassCastException.
      return new SwitchCourseViewPadBinding((ConstraintLayout) rootView, ivSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
