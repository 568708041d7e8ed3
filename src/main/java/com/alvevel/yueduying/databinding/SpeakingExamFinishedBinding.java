/*
 * Wraps the speaking_exam_finished layout, exposing the dlgRoot container and four text views as
 * typed fields. inflate builds the tree and passes it to bind, which resolves the five children in
 * order. bind throws with the name of the first child that is absent. bind also accepts a tree
 * inflated elsewhere.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class SpeakingExamFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from the root, found by its own id beneath it.
   */
  @NonNull
  public final ConstraintLayout dlgRoot;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private SpeakingExamFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dlgRoot, @NonNull TextView tvFinish, @NonNull TextView tvGoOn,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dlgRoot = dlgRoot;
    this.tvFinish = tvFinish;
    this.tvGoOn = tvGoOn;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingExamFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingExamFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.speaking_exam_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingExamFinishedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dlgRoot;
      ConstraintLayout dlgRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlgRoot == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvGoOn;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found. A root of any other class than
      // ConstraintLayout throws ClassCastException.
      return new SpeakingExamFinishedBinding((ConstraintLayout) rootView, dlgRoot, tvFinish, tvGoOn,
          tvTips, tvTitle);
    }
    // Only the first missing view is named. If tvGoOn and tvTitle are both absent, the message
    // names tvGoOn, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
