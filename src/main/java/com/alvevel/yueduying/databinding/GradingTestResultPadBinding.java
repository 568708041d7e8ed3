/*
 * Binds the grading_test_result_pad layout under the same seventeen field names and types as
 * GradingTestResultBinding, with a ScrollView root. Either inflate overload inflates this layout
 * and calls bind. bind finds each id in order and constructs the instance only when none is
 * missing; otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and filled only through the private constructor, so every reference stays the one found at
 * bind time.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class GradingTestResultPadBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ScrollView because bind casts the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Plain View field: any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View leftStandardView;

  @NonNull
  public final View leftView;

  @NonNull
  public final ConstraintLayout levelInfoDesRoot;

  @NonNull
  public final ConstraintLayout levelStandardRoot;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCourseRec;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelChange;

  @NonNull
  public final TextView tvLevelCheck;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReTest;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvStandardCheck;

  @NonNull
  public final TextView tvStandardLabel;

  /**
   * Private; bind is the only caller, and it passes only views that were checked to be non-null.
   */
  private GradingTestResultPadBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLogo,
      @NonNull View leftStandardView, @NonNull View leftView,
      @NonNull ConstraintLayout levelInfoDesRoot, @NonNull ConstraintLayout levelStandardRoot,
      @NonNull ConstraintLayout resultRoot, @NonNull TextView tvConfirm,
      @NonNull TextView tvCourseRec, @NonNull TextView tvLevel, @NonNull TextView tvLevelChange,
      @NonNull TextView tvLevelCheck, @NonNull TextView tvLevelLabel, @NonNull TextView tvQuestion,
      @NonNull TextView tvReTest, @NonNull TextView tvRec, @NonNull TextView tvStandardCheck,
      @NonNull TextView tvStandardLabel) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.leftStandardView = leftStandardView;
    this.leftView = leftView;
    this.levelInfoDesRoot = levelInfoDesRoot;
    this.levelStandardRoot = levelStandardRoot;
    this.resultRoot = resultRoot;
    this.tvConfirm = tvConfirm;
    this.tvCourseRec = tvCourseRec;
    this.tvLevel = tvLevel;
    this.tvLevelChange = tvLevelChange;
    this.tvLevelCheck = tvLevelCheck;
    this.tvLevelLabel = tvLevelLabel;
    this.tvQuestion = tvQuestion;
    this.tvReTest = tvReTest;
    this.tvRec = tvRec;
    this.tvStandardCheck = tvStandardCheck;
    this.tvStandardLabel = tvStandardLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestResultPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestResultPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes the inflater return the inflated root itself while still
    // using parent for layout params. The manual addView that follows throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.grading_test_result_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestResultPadBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path can report it. For instance, if ivLogo
    // is absent the block exits immediately and the message names ivLogo without checking the
    // other sixteen ids.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.leftStandardView;
      View leftStandardView = rootView.findViewById(id);
      if (leftStandardView == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.levelInfoDesRoot;
      // Typed lookups cast the found view, so a view with the right id but a different class
      // throws ClassCastException, not the missing-view exception.
      ConstraintLayout levelInfoDesRoot = rootView.findViewById(id);
      if (levelInfoDesRoot == null) {
        break missingId;
      }

      id = R.id.levelStandardRoot;
      ConstraintLayout levelStandardRoot = rootView.findViewById(id);
      if (levelStandardRoot == null) {
        break missingId;
      }

      id = R.id.resultRoot;
      ConstraintLayout resultRoot = rootView.findViewById(id);
      if (resultRoot == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCourseRec;
      TextView tvCourseRec = rootView.findViewById(id);
      if (tvCourseRec == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelChange;
      TextView tvLevelChange = rootView.findViewById(id);
      if (tvLevelChange == null) {
        break missingId;
      }

      id = R.id.tvLevelCheck;
      TextView tvLevelCheck = rootView.findViewById(id);
      if (tvLevelCheck == null) {
        break missingId;
      }

      id = R.id.tvLevelLabel;
      TextView tvLevelLabel = rootView.findViewById(id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvReTest;
      TextView tvReTest = rootView.findViewById(id);
      if (tvReTest == null) {
        break missingId;
      }

      id = R.id.tvRec;
      TextView tvRec = rootView.findViewById(id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.tvStandardCheck;
      TextView tvStandardCheck = rootView.findViewById(id);
      if (tvStandardCheck == null) {
        break missingId;
      }

      id = R.id.tvStandardLabel;
      TextView tvStandardLabel = rootView.findViewById(id);
      if (tvStandardLabel == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException at this cast.
      return new GradingTestResultPadBinding((ScrollView) rootView, ivLogo, leftStandardView,
          leftView, levelInfoDesRoot, levelStandardRoot, resultRoot, tvConfirm, tvCourseRec, tvLevel,
          tvLevelChange, tvLevelCheck, tvLevelLabel, tvQuestion, tvReTest, tvRec, tvStandardCheck,
          tvStandardLabel);
    }
    // getResourceName converts the int id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
