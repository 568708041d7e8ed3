/*
 * Wraps the root ConstraintLayout of activity_reading_camp_web so callers can inflate the layout
 * or bind an existing view and read the root back. No child views are held, so bind only needs to
 * check the root for null and cast it.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;

public final class ActivityReadingCampWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityReadingCampWebBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingCampWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingCampWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root itself. A non-null parent still supplies
    // layout params, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_reading_camp_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingCampWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new ActivityReadingCampWebBinding((ConstraintLayout) rootView);
  }
}
