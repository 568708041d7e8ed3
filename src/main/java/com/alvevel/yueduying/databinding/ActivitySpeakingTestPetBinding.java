/*
 * Binds the activity_speaking_test_pet layout by finding its eight named descendants once and
 * storing them in final fields. Both inflate overloads inflate the layout and pass its outermost
 * view to bind, and a caller can also call bind directly on a view already inflated from this
 * layout. bind either returns an instance with every field filled or throws, so no public field is
 * ever null. Instances hold nothing but these view references.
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

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.speaking.view.SpeakingExamStargDlgView;

public final class ActivitySpeakingTestPetBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; bind fills it by casting the layout's outermost
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPet1;

  /**
   * Named ivpet2 with a lowercase p, matching the id R.id.ivpet2 looked up in bind.
   */
  @NonNull
  public final ImageView ivpet2;

  /**
   * A nested ConstraintLayout located by id beneath the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout petRoot;

  @NonNull
  public final SpeakingExamStargDlgView startDlgView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once every view has passed its null check.
   */
  private ActivitySpeakingTestPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPet1, @NonNull ImageView ivpet2,
      @NonNull ConstraintLayout petRoot, @NonNull SpeakingExamStargDlgView startDlgView,
      @NonNull TextView tvConfirm, @NonNull TextView tvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPet1 = ivPet1;
    this.ivpet2 = ivpet2;
    this.petRoot = petRoot;
    this.startDlgView = startDlgView;
    this.tvConfirm = tvConfirm;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakingTestPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakingTestPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given so the inflater can create matching layout params; attachment
    // happens only in the step below.
    View root = inflater.inflate(R.layout.activity_speaking_test_pet, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakingTestPetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id left at the view that was
    // missing, and full success returns from inside it. Searches run in field order and stop at
    // the first miss, so if only tvRecord is absent, the first six views are found, id ends as
    // R.id.tvRecord, and tvTitle is never looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPet1;
      ImageView ivPet1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPet1 == null) {
        break missingId;
      }

      id = R.id.ivpet2;
      ImageView ivpet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivpet2 == null) {
        break missingId;
      }

      id = R.id.petRoot;
      ConstraintLayout petRoot = ViewBindings.findChildViewById(rootView, id);
      if (petRoot == null) {
        break missingId;
      }

      id = R.id.startDlgView;
      SpeakingExamStargDlgView startDlgView = ViewBindings.findChildViewById(rootView, id);
      if (startDlgView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivitySpeakingTestPetBinding((ConstraintLayout) rootView, ivBack, ivPet1, ivpet2,
          petRoot, startDlgView, tvConfirm, tvRecord, tvTitle);
    }
    // Converts the stored integer id into its resource name, one ending in id/tvRecord for the
    // case above; an unknown id raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
