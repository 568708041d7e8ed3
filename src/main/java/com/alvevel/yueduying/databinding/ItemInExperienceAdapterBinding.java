/*
 * Gives typed access to the picture, lock, progress and text views of the
 * item_in_experience_adapter layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the layout and pass it to bind. bind looks up eleven children one by one, stops at the
 * first absent one and throws with its resource name, or builds a binding from all of them. Every
 * field is final and points into the one tree passed to bind, so a binding cannot be moved to
 * another view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class ItemInExperienceAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's SelectableRoundedImageView; the lookup in bind casts to that class, so
   * a layout using another view type with this id fails there.
   */
  @NonNull
  public final SelectableRoundedImageView ivCurrentLecturePic;

  @NonNull
  public final ImageView ivLectureLock;

  /**
   * A ProgressBar; a view of another type with id pb_percent makes bind fail with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final TextView tvIsLearning;

  @NonNull
  public final TextView tvLectureName;

  @NonNull
  public final TextView tvLectureNum;

  @NonNull
  public final TextView tvPercent;

  /**
   * The four fields starting with v are plain Views, so any view type with these ids is accepted.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vLockBg;

  @NonNull
  public final View vPbBg;

  private ItemInExperienceAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivCurrentLecturePic, @NonNull ImageView ivLectureLock,
      @NonNull ProgressBar pbPercent, @NonNull TextView tvIsLearning,
      @NonNull TextView tvLectureName, @NonNull TextView tvLectureNum, @NonNull TextView tvPercent,
      @NonNull View vBg, @NonNull View vBottomBg, @NonNull View vLockBg, @NonNull View vPbBg) {
    this.rootView = rootView;
    this.ivCurrentLecturePic = ivCurrentLecturePic;
    this.ivLectureLock = ivLectureLock;
    this.pbPercent = pbPercent;
    this.tvIsLearning = tvIsLearning;
    this.tvLectureName = tvLectureName;
    this.tvLectureNum = tvLectureNum;
    this.tvPercent = tvPercent;
    this.vBg = vBg;
    this.vBottomBg = vBottomBg;
    this.vLockBg = vLockBg;
    this.vPbBg = vPbBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInExperienceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInExperienceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_in_experience_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInExperienceAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the fields. For example, if tv_percent and v_lock_bg are both
      // missing, the loop of checks stops at tv_percent, so only that id appears in the message.
      id = R.id.iv_current_lecture_pic;
      SelectableRoundedImageView ivCurrentLecturePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLecturePic == null) {
        break missingId;
      }

      id = R.id.iv_lecture_lock;
      ImageView ivLectureLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLectureLock == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.tv_is_learning;
      TextView tvIsLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvIsLearning == null) {
        break missingId;
      }

      id = R.id.tv_lecture_name;
      TextView tvLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName == null) {
        break missingId;
      }

      id = R.id.tv_lecture_num;
      TextView tvLectureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.v_pb_bg;
      View vPbBg = ViewBindings.findChildViewById(rootView, id);
      if (vPbBg == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a root of the wrong type
      // with every child present fails here with ClassCastException.
      return new ItemInExperienceAdapterBinding((ConstraintLayout) rootView, ivCurrentLecturePic,
          ivLectureLock, pbPercent, tvIsLearning, tvLectureName, tvLectureNum, tvPercent, vBg,
          vBottomBg, vLockBg, vPbBg);
    }
    // Reached only through a break, which always follows an assignment to id, so the name is that
    // of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
