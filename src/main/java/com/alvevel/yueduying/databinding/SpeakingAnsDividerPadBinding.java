/*
 * Wraps the speaking_ans_divider_pad layout and exposes nothing but its ConstraintLayout root.
 * Both inflate overloads hand the inflated tree to bind, which validates and casts it.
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

public final class SpeakingAnsDividerPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SpeakingAnsDividerPadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingAnsDividerPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingAnsDividerPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.speaking_ans_divider_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingAnsDividerPadBinding bind(@NonNull View rootView) {
    // Makes a null root fail right away with the message "rootView", instead of producing a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpeakingAnsDividerPadBinding((ConstraintLayout) rootView);
  }
}
