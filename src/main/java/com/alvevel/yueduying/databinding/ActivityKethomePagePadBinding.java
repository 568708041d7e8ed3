/*
 * Holds typed references to the same seven child ids and field types as
 * ActivityKethomePageBinding, but inflates the activity_kethome_page_pad layout, so each layout
 * must define all seven ids for its own bind to succeed. inflate builds the tree and bind resolves
 * each id in order, throwing with the first absent one. getRoot returns the ConstraintLayout top
 * element.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityKethomePagePadBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed only through getRoot; the other fields are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivCenterHouse;

  @NonNull
  public final ImageView ivLeftHouse;

  @NonNull
  public final ImageView ivRightHouse;

  @NonNull
  public final TextView tvCourseCenter;

  @NonNull
  public final TextView tvMockExam;

  @NonNull
  public final TextView tvWordReinforcement;

  /**
   * Private constructor reached only from bind, after every lookup has succeeded.
   */
  private ActivityKethomePagePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivCenterHouse,
      @NonNull ImageView ivLeftHouse, @NonNull ImageView ivRightHouse,
      @NonNull TextView tvCourseCenter, @NonNull TextView tvMockExam,
      @NonNull TextView tvWordReinforcement) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.ivCenterHouse = ivCenterHouse;
    this.ivLeftHouse = ivLeftHouse;
    this.ivRightHouse = ivRightHouse;
    this.tvCourseCenter = tvCourseCenter;
    this.tvMockExam = tvMockExam;
    this.tvWordReinforcement = tvWordReinforcement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKethomePagePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKethomePagePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the explicit addView below performs the attach when
    // requested.
    View root = inflater.inflate(R.layout.activity_kethome_page_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKethomePagePadBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so the break leaves id pointing at the missing
    // view. For example, if only tv_mock_exam is absent, six views are found first and the message
    // names tv_mock_exam.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.iv_center_house;
      ImageView ivCenterHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterHouse == null) {
        break missingId;
      }

      id = R.id.iv_left_house;
      ImageView ivLeftHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHouse == null) {
        break missingId;
      }

      id = R.id.iv_right_house;
      ImageView ivRightHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHouse == null) {
        break missingId;
      }

      id = R.id.tv_course_center;
      TextView tvCourseCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCenter == null) {
        break missingId;
      }

      id = R.id.tv_mock_exam;
      TextView tvMockExam = ViewBindings.findChildViewById(rootView, id);
      if (tvMockExam == null) {
        break missingId;
      }

      id = R.id.tv_word_reinforcement;
      TextView tvWordReinforcement = ViewBindings.findChildViewById(rootView, id);
      if (tvWordReinforcement == null) {
        break missingId;
      }

      // Casting rootView assumes the pad layout's root is a ConstraintLayout; another type fails
      // here with ClassCastException.
      return new ActivityKethomePagePadBinding((ConstraintLayout) rootView, backTitle,
          ivCenterHouse, ivLeftHouse, ivRightHouse, tvCourseCenter, tvMockExam, tvWordReinforcement);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
