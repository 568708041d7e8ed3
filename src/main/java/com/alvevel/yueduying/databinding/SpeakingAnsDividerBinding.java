/*
 * Wraps the speaking_ans_divider layout, whose root is the only view it exposes. Both inflate
 * overloads end in bind, which only checks and casts that root.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class SpeakingAnsDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SpeakingAnsDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingAnsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingAnsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.speaking_ans_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingAnsDividerBinding bind(@NonNull View rootView) {
    // Without this guard a null would pass the cast unchanged, since casting null never throws,
    // and would then be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpeakingAnsDividerBinding((ConstraintLayout) rootView);
  }
}
