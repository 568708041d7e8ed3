/*
 * Holds typed references to seven child views of activity_kethome_page (a custom title bar, three
 * ImageViews and three TextViews) plus the ConstraintLayout root. inflate creates the tree and
 * bind resolves each id in the listed order, building the holder only when all succeed. The first
 * missing id ends the search and is reported through a NullPointerException.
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

public final class ActivityKethomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BaseBackTitle2View, so the view with id backTitle must be that class or a subclass; a
   * view of another class under this id fails with ClassCastException in bind.
   */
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
   * Private; bind calls it only after all seven lookups return non-null, so no field is ever null.
   */
  private ActivityKethomePageBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityKethomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent and no attach, so the returned root carries no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKethomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it only shapes layout params; attachment is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_kethome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKethomePageBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable records the id being tried, so a break leaves it naming the failing
    // view. With iv_left_house absent, iv_right_house and the three TextViews are never looked up.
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

      return new ActivityKethomePageBinding((ConstraintLayout) rootView, backTitle, ivCenterHouse,
          ivLeftHouse, ivRightHouse, tvCourseCenter, tvMockExam, tvWordReinforcement);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
