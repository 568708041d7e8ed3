/*
 * Binds the activity_my_course layout to typed fields. inflate builds the view tree from
 * R.layout.activity_my_course and hands its root to bind. bind finds eight required children by ID
 * and passes them, with the root, to the private constructor. Instances come only from bind, so
 * every public field holds a non-null view found under that root. A missing child stops binding
 * with a NullPointerException naming its ID, and a root that is not a ConstraintLayout fails with
 * a ClassCastException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.view.ExpCourseTagView;

public final class ActivityMyCourseBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpCourseTagView expCourseTag;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView tvBuyOrLearn;

  @NonNull
  public final TextView tvCourseDescContent;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final BaseBackTitle2View vBack;

  @NonNull
  public final FrameLayout vLeftPart;

  @NonNull
  public final View vRightPart;

  /**
   * Private, so only bind can build an instance, and only after every lookup has returned a view.
   */
  private ActivityMyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpCourseTagView expCourseTag, @NonNull FrameLayout flFragmentContainer,
      @NonNull TextView tvBuyOrLearn, @NonNull TextView tvCourseDescContent,
      @NonNull TextView tvCourseTitle, @NonNull BaseBackTitle2View vBack,
      @NonNull FrameLayout vLeftPart, @NonNull View vRightPart) {
    this.rootView = rootView;
    this.expCourseTag = expCourseTag;
    this.flFragmentContainer = flFragmentContainer;
    this.tvBuyOrLearn = tvBuyOrLearn;
    this.tvCourseDescContent = tvCourseDescContent;
    this.tvCourseTitle = tvCourseTitle;
    this.vBack = vBack;
    this.vLeftPart = vLeftPart;
    this.vRightPart = vRightPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_course, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView. The
    // one-argument overload passes false and never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing ID in
    // this order. If both tv_course_title and vBack were absent, only tv_course_title would be
    // reported.
    missingId: {
      id = R.id.expCourseTag;
      ExpCourseTagView expCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (expCourseTag == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy_or_learn;
      TextView tvBuyOrLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrLearn == null) {
        break missingId;
      }

      id = R.id.tv_course_desc_content;
      TextView tvCourseDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescContent == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.vBack;
      BaseBackTitle2View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_left_part;
      FrameLayout vLeftPart = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPart == null) {
        break missingId;
      }

      id = R.id.v_right_part;
      View vRightPart = ViewBindings.findChildViewById(rootView, id);
      if (vRightPart == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the layout's root is some other class.
      return new ActivityMyCourseBinding((ConstraintLayout) rootView, expCourseTag,
          flFragmentContainer, tvBuyOrLearn, tvCourseDescContent, tvCourseTitle, vBack, vLeftPart,
          vRightPart);
    }
    // Turns the numeric ID into its resource name, of the form "<package>:id/tv_buy_or_learn", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
